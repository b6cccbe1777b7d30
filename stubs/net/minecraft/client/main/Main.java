// Stand-in for the game's start: opens the world folder named on the command line.
package net.minecraft.client.main;

import java.nio.file.Path;
import java.nio.file.Paths;

import net.minecraft.class_1132;
import net.minecraft.class_310;

public class Main {
    public static void main(String[] args) throws InterruptedException {
        // The game's log shows INFO and above in the terminal.
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        Path world = Paths.get(args[0]).toAbsolutePath().normalize();
        class_310 client = new class_310(world.getParent());
        client.method_29606(world.getFileName().toString());
        class_1132 server = client.method_1576();
        while (!server.method_3750()) {
            Thread.sleep(50L);
        }
    }
}
