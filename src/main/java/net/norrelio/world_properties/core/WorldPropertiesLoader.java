/*
 * Ties a WorldPropertiesHandler to the file it came from. The constructor loads the handler from
 * the path, and store writes the current handler back. apply replaces the handler with the
 * operator's result, writes it to disk at once and returns the loader for chaining.
 */
package net.norrelio.world_properties.core;

import java.nio.file.Path;
import java.util.function.UnaryOperator;

import net.minecraft.class_5455;

public class WorldPropertiesLoader {
    private final Path path;
    private WorldPropertiesHandler propertiesHandler;

    public WorldPropertiesLoader(class_5455 dynamicRegistryManager, Path path) {
        this.path = path;
        this.propertiesHandler = WorldPropertiesHandler.load(dynamicRegistryManager, path);
    }

    public WorldPropertiesHandler getPropertiesHandler() {
        return this.propertiesHandler;
    }

    public void store() {
        this.propertiesHandler.method_16728(this.path);
    }

    public WorldPropertiesLoader apply(UnaryOperator<WorldPropertiesHandler> unaryOperator) {
        this.propertiesHandler = unaryOperator.apply(this.propertiesHandler);
        this.propertiesHandler.method_16728(this.path);
        return this;
    }
}
