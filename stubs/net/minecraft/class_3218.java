// Stand-in for the game's ServerWorld.
package net.minecraft;

public class class_3218 extends class_1937 {
    private final class_2338 spawnPos;

    public class_3218(class_5321<class_1937> registryKey, class_2338 spawnPos) {
        super(registryKey);
        this.spawnPos = spawnPos;
    }

    public class_2338 method_27911() {
        return this.spawnPos;
    }
}
