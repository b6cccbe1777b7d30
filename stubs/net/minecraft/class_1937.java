// Stand-in for the game's World.
package net.minecraft;

public abstract class class_1937 {
    /**
     * Keys hold no identifier, unlike the game's.
     */
    public static final class_5321<class_1937> field_25179 = new class_5321<>();
    public static final class_5321<class_1937> field_25180 = new class_5321<>();
    private final class_5321<class_1937> registryKey;

    protected class_1937(class_5321<class_1937> registryKey) {
        this.registryKey = registryKey;
    }

    public class_5321<class_1937> method_27983() {
        return this.registryKey;
    }
}
