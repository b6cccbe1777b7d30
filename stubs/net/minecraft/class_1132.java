// Stand-in for the game's IntegratedServer.
package net.minecraft;

import com.mojang.authlib.GameProfileRepository;
import com.mojang.authlib.minecraft.MinecraftSessionService;

import java.io.File;
import java.net.Proxy;

import net.minecraft.server.MinecraftServer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class class_1132 extends MinecraftServer {
    private static final Logger field_5520 = LogManager.getLogger();

    public class_1132(Thread serverThread, class_310 client, class_5455.class_5457 registryManager, class_32.class_5143 session, class_3283 dataPackManager, class_5350 serverResourceManager, class_5219 saveProperties, MinecraftSessionService sessionService, GameProfileRepository gameProfileRepository, class_3312 userCache, class_3950 worldGenerationProgressListenerFactory) {
        super(serverThread, registryManager, session, saveProperties, dataPackManager, Proxy.NO_PROXY, null, serverResourceManager, sessionService, gameProfileRepository, userCache, worldGenerationProgressListenerFactory);
        this.method_3849("Player");
        this.method_3730(false);
        this.method_3846(new class_3324(this, registryManager, null, 8));
    }

    public File method_3831() {
        // The game runs in the folder it was started from.
        return new File(".");
    }

    public boolean method_3823() {
        // Here setup skips what the game's also does: enabling online mode, pvp and flight and
        // setting the message of the day.
        field_5520.info("Starting integrated minecraft server");
        this.method_27731();
        return true;
    }
}
