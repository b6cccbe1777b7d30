package net.norrelio.world_properties.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import net.minecraft.class_1132;

public class ConsoleRunnable extends Thread {
    /**
     * Runs on its own thread until its server stops. Input is polled rather than blocked on, so a
     * closed world's thread ends instead of taking the next world's line. An IOException ends the
     * loop for good.
     */
    public static Consumer<class_1132> CONSOLE_INPUT =
            (server) -> {
                BufferedReader bufferedReader =
                        new BufferedReader(
                                new InputStreamReader(System.in, StandardCharsets.UTF_8));
                String line;
                try {
                    while (!server.method_3750() && server.method_3806()) {
                        if (!bufferedReader.ready()) {
                            Thread.sleep(50L);
                        } else if ((line = bufferedReader.readLine()) != null) {
                            ((CustomIntegratedServer) server).enqueueCommand(line, server.method_3739());
                        }
                    }
                } catch (IOException | InterruptedException e) {
                    ((CustomIntegratedServer) server).getLogger().error("Exception handling console input", e);
                }
            };

    public ConsoleRunnable(class_1132 server) {
        this.server = server;
    }

    private final class_1132 server;
    @Override
    public void run() {
        CONSOLE_INPUT.accept(server);

    }
}
