// Stand-in for the game's MathHelper.
package net.minecraft;

public class class_3532 {
    public static int method_15340(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int method_15382(int value) {
        return Math.abs(value);
    }
}
