// Stand-in for the game's CommandManager: knows `say` and `stop`.
package net.minecraft;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class class_2170 {
    private static final Logger LOGGER = LogManager.getLogger();

    public int method_9249(class_2168 source, String command) {
        String string = command.startsWith("/") ? command.substring(1) : command;
        if (string.startsWith("say ")) {
            // Only logs it; the game's say broadcasts to all players.
            LOGGER.info("[{}] {}", source.name, string.substring(4));
        } else if (string.equals("stop")) {
            source.server.method_3747(false);
        } else {
            LOGGER.error("Unknown or incomplete command: {}", string);
            return 0;
        }
        return 1;
    }
}
