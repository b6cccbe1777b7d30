// Stand-in for the game's Difficulty.
package net.minecraft;

import java.util.Arrays;

public enum class_1267 {
    field_5801("peaceful"), field_5805("easy"), field_5802("normal"), field_5807("hard");

    private final String name;

    class_1267(String name) {
        this.name = name;
    }

    public static class_1267 method_5462(int ordinal) {
        // Ordinals above 3 throw here; the game wraps them modulo four.
        return values()[ordinal];
    }

    public static class_1267 method_16691(String name) {
        return Arrays.stream(values()).filter(difficulty -> difficulty.name.equals(name)).findFirst().orElse(null);
    }

    public String method_5460() {
        return this.name;
    }
}
