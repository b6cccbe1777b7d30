// Stand-in for the game's PlayerManager.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;

public class class_3324 {
    protected final int field_14347;
    private final class_3326 opList = new class_3326();

    public class_3324(MinecraftServer server, class_5455.class_5457 registryManager, class_29 saveHandler, int maxPlayers) {
        this.field_14347 = maxPlayers;
    }

    public int method_14592() {
        return this.field_14347;
    }

    public class_3326 method_14603() {
        return this.opList;
    }

    public boolean method_14569(GameProfile profile) {
        return this.opList.operators.contains(profile);
    }

    public void method_14582(GameProfile profile) {
        // Stores only the profile; the game also records a permission level with it.
        this.opList.operators.add(profile);
    }
}
