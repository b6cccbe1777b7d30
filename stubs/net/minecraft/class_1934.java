// Stand-in for the game's GameMode.
package net.minecraft;

import java.util.Arrays;

public enum class_1934 {
    field_9215("survival"), field_9220("creative"), field_9216("adventure"), field_9219("spectator");

    private final String name;

    class_1934(String name) {
        this.name = name;
    }

    public static class_1934 method_8384(int id) {
        // Ids outside 0 to 3 throw here; the game returns survival.
        return values()[id];
    }

    public static class_1934 method_8385(String name) {
        return Arrays.stream(values()).filter(gameMode -> gameMode.name.equals(name)).findFirst().orElse(null);
    }

    public String method_8381() {
        return this.name;
    }
}
