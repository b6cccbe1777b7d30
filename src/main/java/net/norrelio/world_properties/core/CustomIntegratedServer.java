/*
 * Contract that the mixed-in integrated server exposes: its logger, a queue of console commands,
 * and the loaded world properties.
 */
package net.norrelio.world_properties.core;

import net.minecraft.class_2168;

import org.apache.logging.log4j.Logger;

public interface CustomIntegratedServer {
    Logger getLogger();
    void enqueueCommand(String command, class_2168 commandSource);
    void executeQueuedCommands();
    WorldPropertiesHandler getProperties();
}
