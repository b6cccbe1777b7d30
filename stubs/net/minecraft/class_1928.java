// Stand-in for the game's GameRules.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_1928 {
    public static final class_4313<class_4310> field_19409 = new class_4313<>(() -> new class_4310(true));
    private final Map<class_4313<?>, class_4315<?>> rules = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends class_4315<T>> T method_20746(class_4313<T> key) {
        return (T) this.rules.computeIfAbsent(key, k -> k.factory.get());
    }

    public boolean method_8355(class_4313<class_4310> key) {
        return this.method_20746(key).method_20753();
    }

    public static final class class_4313<T extends class_4315<T>> {
        private final Supplier<T> factory;

        class_4313(Supplier<T> factory) {
            this.factory = factory;
        }
    }

    public abstract static class class_4315<T extends class_4315<T>> {
    }

    public static class class_4310 extends class_4315<class_4310> {
        private boolean value;

        class_4310(boolean value) {
            this.value = value;
        }

        /**
         * The server argument is ignored here; the game's rule also uses it to notify change
         * listeners.
         */
        public void method_20758(boolean value, MinecraftServer server) {
            this.value = value;
        }

        public boolean method_20753() {
            return this.value;
        }
    }
}
