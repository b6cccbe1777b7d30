// Stand-in for the game's OperatorList.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.HashSet;
import java.util.Set;

public class class_3326 {
    final Set<GameProfile> operators = new HashSet<>();

    public boolean method_14641() {
        return this.operators.isEmpty();
    }
}
