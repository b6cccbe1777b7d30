// Stand-in for the game's ServerCommandSource.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    final String name;
    final MinecraftServer server;

    public class_2168(String name, MinecraftServer server) {
        this.name = name;
        this.server = server;
    }
}
