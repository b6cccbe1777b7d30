/*
 * Reads a world's settings from a java.util.Properties object into public final fields, each tied
 * to one key and, for most, a default value. Java runs the field initializers only after
 * super(properties) returns, so every lookup sees the Properties passed to the constructor.
 * Because the fields are final, a changed setting means a whole new handler. method_16739 builds
 * one of this same type from a Properties object, and WorldPropertiesLoader swaps it in. load
 * reads the Properties from a file path through method_16727.
 */
package net.norrelio.world_properties.core;

import java.nio.file.Path;
import java.util.Properties;

import net.minecraft.class_1267;
import net.minecraft.class_1934;
import net.minecraft.class_3532;
import net.minecraft.class_3808;
import net.minecraft.class_5455;

public class WorldPropertiesHandler extends class_3808<WorldPropertiesHandler> {
    public final boolean onlineMode = this.method_16740("online-mode", true);
    public final boolean preventProxyConnections = this.method_16740("prevent-proxy-connections", false);
    public final boolean spawnAnimals = this.method_16740("spawn-animals", true);
    public final boolean spawnNpcs = this.method_16740("spawn-npcs", true);
    public final boolean pvp = this.method_16740("pvp", true);
    public final boolean allowFlight = this.method_16740("allow-flight", false);
    public final String resourcePack = this.method_16732("resource-pack", "");
    public final boolean requireResourcePack = this.method_16740("require-resource-pack", false);
    public final String resourcePackPrompt = this.method_16732("resource-pack-prompt", "");
    public final String motd = this.method_16732("motd", "A Minecraft Server");
    public final boolean forceGameMode = this.method_16740("force-gamemode", false);
    /**
     * Read through a parser that method_16722 builds from two class_1267 lookups, converted back
     * with method_5460, with field_5805 passed as the default; gameMode below follows the same
     * pattern with class_1934.
     */
    public final class_1267 difficulty = this.method_16741("difficulty", method_16722(class_1267::method_5462, class_1267::method_16691), class_1267::method_5460, class_1267.field_5805);
    public final class_1934 gameMode = this.method_16741("gamemode", method_16722(class_1934::method_8384, class_1934::method_8385), class_1934::method_8381, class_1934.field_9215);
    /**
     * Boxed and given no default, so it can be null; IntegratedServerMixin sets its game rule only
     * when it is not null.
     */
    public final Boolean announcePlayerAchievements = this.method_16736("announce-player-achievements");
    /**
     * Has no default either, so it may be null; createResourcePackHash tests it with
     * Strings.isNullOrEmpty rather than isEmpty.
     */
    public final String resourcePackHash = this.method_16738("resource-pack-hash");
    public final String resourcePackSha1 = this.method_16732("resource-pack-sha1", "");
    public final boolean hardcore = this.method_16740("hardcore", false);
    public final boolean allowNether = this.method_16740("allow-nether", true);
    public final boolean spawnMonsters = this.method_16740("spawn-monsters", true);
    public final boolean enableCommandBlock = this.method_16740("enable-command-block", false);
    public final int spawnProtection = this.method_16726("spawn-protection", 16);
    public final int opPermissionLevel = this.method_16726("op-permission-level", 4);
    public final int functionPermissionLevel = this.method_16726("function-permission-level", 2);
    public final int rateLimit = this.method_16726("rate-limit", 0);
    public final int maxPlayers = this.method_16726("max-players", 20);
    public final int networkCompressionThreshold = this.method_16726("network-compression-threshold", 256);
    public final boolean broadcastConsoleToOps = this.method_16740("broadcast-console-to-ops", true);
    /**
     * Each value read passes through class_3532.method_15340 with bounds 1 and 29999984 before it
     * is stored.
     */
    public final int maxWorldSize = this.method_16720("max-world-size", (integer) -> class_3532.method_15340(integer, 1, 29999984), 29999984);
    public final boolean syncChunkWrites = this.method_16740("sync-chunk-writes", true);
    /**
     * Passes through method_15340 with bounds 10 and 1000; method_27903 in the mixin multiplies
     * distances by this value and divides by 100.
     */
    public final int entityBroadcastRangePercentage = this.method_16720("entity-broadcast-range-percentage", (integer) -> class_3532.method_15340(integer, 10, 1000), 100);
    /**
     * Held as a class_3809 rather than a plain int so it can change at runtime: the mixin's
     * method_3803 calls its method_16745 to get an updated handler.
     */
    public final class_3809<Integer> playerIdleTimeout = this.method_16743("player-idle-timeout", 0);

    /**
     * Only properties reaches the superclass; the field initializers above then read from it.
     */
    public WorldPropertiesHandler(Properties properties, class_5455 dynamicRegistryManager) {
        super(properties);
    }

    public static WorldPropertiesHandler load(class_5455 dynamicRegistryManager, Path path) {
        return new WorldPropertiesHandler(method_16727(path), dynamicRegistryManager);
    }

    /**
     * Builds this subclass rather than the base type, so a rebuilt handler still carries every
     * field above.
     */
    protected WorldPropertiesHandler method_16739(class_5455 dynamicRegistryManager, Properties properties) {
        return new WorldPropertiesHandler(properties, dynamicRegistryManager);
    }
}
