// Stand-in for the game's MinecraftClient.
package net.minecraft;

import java.nio.file.Path;

public class class_310 {
    private final class_32 levelStorage;
    private class_1132 server;

    public class_310(Path savesDirectory) {
        this.levelStorage = new class_32(savesDirectory);
    }

    public void method_29606(String worldName) {
        class_5455.class_5457 registryManager = new class_5455.class_5457();
        Thread thread = new Thread(() -> this.server.method_29741(), "Server thread");
        // Passes fresh default level properties instead of loading them from the save.
        this.server = new class_1132(thread, this, registryManager, this.levelStorage.createSession(worldName), new class_3283(), new class_5350(), new class_31(), null, null, new class_3312(), null);
        thread.start();
    }

    public class_1132 method_1576() {
        return this.server;
    }
}
