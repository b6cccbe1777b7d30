// Stand-in for the game's PendingServerCommand.
package net.minecraft;

public class class_2976 {
    public final String field_13377;
    public final class_2168 field_13378;

    public class_2976(String command, class_2168 source) {
        this.field_13377 = command;
        this.field_13378 = source;
    }
}
