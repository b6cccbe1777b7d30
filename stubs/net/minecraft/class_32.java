// Stand-in for the game's LevelStorage.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class class_32 {
    private final Path savesDirectory;

    public class_32(Path savesDirectory) {
        this.savesDirectory = savesDirectory;
    }

    public class_5143 createSession(String directoryName) {
        return new class_5143(this.savesDirectory.resolve(directoryName));
    }

    public class class_5143 {
        private final Path directory;

        /**
         * No session.lock is taken here, while the game's session locks the world folder.
         */
        class_5143(Path directory) {
            try {
                this.directory = Files.createDirectories(directory);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        public Path method_27010(class_5218 savePath) {
            return this.directory.resolve(savePath.relativePath);
        }
    }
}
