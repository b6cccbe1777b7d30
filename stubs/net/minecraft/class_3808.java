// Stand-in for the game's AbstractPropertiesHandler.
package net.minecraft;

import java.io.*;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;
import java.util.Properties;
import java.util.function.*;

public abstract class class_3808<T extends class_3808<T>> {
    protected final Properties field_16848;

    public class_3808(Properties properties) {
        this.field_16848 = properties;
    }

    public static Properties method_16727(Path path) {
        Properties properties = new Properties();
        try (InputStream in = Files.newInputStream(path)) {
            properties.load(in);
        } catch (IOException e) {
            // No file yet: every getter falls back to its default.
        }
        return properties;
    }

    public void method_16728(Path path) {
        try (OutputStream out = Files.newOutputStream(path)) {
            this.field_16848.store(out, "Minecraft server properties");
        } catch (IOException e) {
            // The game logs a failed write instead of throwing.
            throw new UncheckedIOException(e);
        }
    }

    protected abstract T method_16739(class_5455 registryManager, Properties properties);

    // A number goes to byId, anything else to byName.
    protected static <V> Function<String, V> method_16722(IntFunction<V> byId, Function<String, V> byName) {
        return string -> {
            try {
                return byId.apply(Integer.parseInt(string));
            } catch (NumberFormatException e) {
                return byName.apply(string);
            }
        };
    }

    // The default when absent or unparsable; recorded so that saving lists it.
    protected <V> V method_16741(String key, Function<String, V> parse, Function<V, String> toString, V fallback) {
        V value = fallback;
        String string = this.field_16848.getProperty(key);
        try {
            value = string == null ? fallback : Objects.requireNonNull(parse.apply(string));
        } catch (RuntimeException e) {
            // The default stands.
        }
        this.field_16848.setProperty(key, toString.apply(value));
        return value;
    }

    protected boolean method_16740(String key, boolean fallback) {
        return this.method_16741(key, Boolean::valueOf, Objects::toString, fallback);
    }

    protected String method_16732(String key, String fallback) {
        return this.method_16741(key, Function.identity(), Function.identity(), fallback);
    }

    protected int method_16726(String key, int fallback) {
        return this.method_16741(key, Integer::valueOf, Objects::toString, fallback);
    }

    protected int method_16720(String key, UnaryOperator<Integer> operator, int fallback) {
        return this.method_16741(key, string -> operator.apply(Integer.valueOf(string)), Objects::toString, fallback);
    }

    // Deprecated keys: no default, null when absent, not written back.
    protected Boolean method_16736(String key) {
        // Here and in method_16738 the key stays in the properties; the game removes a deprecated
        // key, so saving drops it.
        String string = this.field_16848.getProperty(key);
        return string == null ? null : Boolean.valueOf(string);
    }

    protected String method_16738(String key) {
        return this.field_16848.getProperty(key);
    }

    protected class_3809<Integer> method_16743(String key, int fallback) {
        return new class_3809<>(key, this.method_16726(key, fallback));
    }

    public class class_3809<V> implements Supplier<V> {
        private final String key;
        private final V value;

        class_3809(String key, V value) {
            this.key = key;
            this.value = value;
        }

        public V get() {
            return this.value;
        }

        // A new handler; this one is left as it was.
        public T method_16745(class_5455 registryManager, V value) {
            Properties properties = new Properties();
            properties.putAll(class_3808.this.field_16848);
            properties.setProperty(this.key, String.valueOf(value));
            return class_3808.this.method_16739(registryManager, properties);
        }
    }
}
