// Stand-in for the game's MinecraftServer.
package net.minecraft.server;

import com.mojang.authlib.GameProfileRepository;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.datafixers.DataFixer;

import java.net.Proxy;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;

import net.minecraft.*;

/**
 * Runs a bare loop that drains queued tasks every 50 ms and keeps server settings in plain fields,
 * unlike the real server, whose loop also ticks worlds, saves them on shutdown and reports
 * crashes.
 */
public abstract class MinecraftServer {
    protected final class_5219 field_24372;
    private final class_5455 registryManager;
    private final class_1928 gameRules = new class_1928();
    private final class_2170 commandManager = new class_2170();
    private final class_2168 commandSource = new class_2168("Server", this);
    private final Queue<class_3738> tasks = new ConcurrentLinkedQueue<>();
    private class_3324 playerManager;
    private volatile boolean field_4544 = true, stopped;
    private int field_4572;
    private String singlePlayerName, serverIp, motd, resourcePackUrl, resourcePackHash;
    private boolean onlineMode, preventProxyConnections, pvpEnabled, flightEnabled;
    private int playerIdleTimeout;

    public MinecraftServer(Thread serverThread, class_5455.class_5457 registryManager, class_32.class_5143 session, class_5219 saveProperties, class_3283 dataPackManager, Proxy proxy, DataFixer dataFixer, class_5350 serverResourceManager, MinecraftSessionService sessionService, GameProfileRepository gameProfileRepository, class_3312 userCache, class_3950 worldGenerationProgressListenerFactory) {
        this.registryManager = registryManager;
        this.field_24372 = saveProperties;
    }

    protected abstract boolean method_3823();

    public void method_29741() {
        try {
            if (this.method_3823()) {
                while (this.field_4544) {
                    this.method_3813(() -> true);
                    this.field_4572++;
                    // A fixed 50 ms sleep, unlike the real server, which measures elapsed time and
                    // catches up when ticks fall behind.
                    Thread.sleep(50L);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            this.field_4544 = false;
            this.stopped = true;
        }
    }

    protected void method_3813(BooleanSupplier shouldKeepTicking) {
        class_3738 task;
        while ((task = this.tasks.poll()) != null) {
            this.method_24306(task);
        }
    }

    // No caller here waits for the shutdown.
    public void method_3747(boolean waitForShutdown) { this.field_4544 = false; }
    public boolean method_3806() { return this.field_4544; }
    public boolean method_3750() { return this.stopped; }
    public int method_3780() { return this.field_4572; }

    protected void method_24306(class_3738 task) { task.run(); }
    protected boolean method_19464(class_3738 task) { return true; }
    public class_3738 method_16209(Runnable runnable) { return new class_3738(this.field_4572, runnable); }
    public void method_18858(Runnable runnable) { this.tasks.add(runnable instanceof class_3738 task ? task : this.method_16209(runnable)); }

    public void method_3849(String name) { this.singlePlayerName = name; }
    public boolean method_3724() { return this.singlePlayerName != null; }
    public void method_3842(String ip) { this.serverIp = ip; }
    public String method_3819() { return this.serverIp; }
    public void method_3864(boolean onlineMode) { this.onlineMode = onlineMode; }
    public boolean method_3828() { return this.onlineMode; }
    public void method_3764(boolean prevent) { this.preventProxyConnections = prevent; }
    public boolean method_3775() { return this.preventProxyConnections; }
    public void method_3815(boolean pvp) { this.pvpEnabled = pvp; }
    public boolean method_3852() { return this.pvpEnabled; }
    public void method_3745(boolean flight) { this.flightEnabled = flight; }
    public boolean method_3718() { return this.flightEnabled; }
    public void method_3843(String url, String hash) { this.resourcePackUrl = url; this.resourcePackHash = hash; }
    public String method_3784() { return this.resourcePackUrl; }
    public String method_3805() { return this.resourcePackHash; }
    public void method_3834(String motd) { this.motd = motd; }
    public String method_3818() { return this.motd; }
    public void method_3803(int minutes) { this.playerIdleTimeout = minutes; }
    public int method_3862() { return this.playerIdleTimeout; }
    /**
     * The body is empty, so the demo flag is dropped, unlike the real class, which stores it.
     */
    public void method_3730(boolean demo) {}

    /**
     * Sets the difficulty every time and ignores forceUpdate, unlike the real class, which
     * respects the difficulty lock and hardcore mode and sends the change to players.
     */
    public void method_3776(class_1267 difficulty, boolean forceUpdate) { this.field_24372.method_208(difficulty); }
    // Loading a world applies its difficulty.
    public void method_27731() { this.method_3776(this.field_24372.method_207(), true); }
    public class_5219 method_27728() { return this.field_24372; }
    public class_5455 method_30611() { return this.registryManager; }
    public class_1928 method_3767() { return this.gameRules; }
    public class_3324 method_3760() { return this.playerManager; }
    public void method_3846(class_3324 playerManager) { this.playerManager = playerManager; }
    public class_2170 method_3734() { return this.commandManager; }
    public class_2168 method_3739() { return this.commandSource; }

    public boolean method_3754() { return false; }
    public boolean method_3796() { return true; }
    public boolean method_3783() { return true; }
    public boolean method_3736() { return true; }
    public boolean method_3812() { return false; }
    public int method_3841() { return 16; }
    public boolean method_3785(class_3218 world, class_2338 pos, class_1657 player) { return false; }
    public int method_3798() { return 4; }
    public int method_21714() { return 2; }
    public boolean method_9201() { return true; }
    public int method_3749() { return 29999984; }
    public int method_3773() { return 256; }
    public boolean method_27051() { return false; }
    public boolean method_3839() { return true; }
    public int method_30612() { return 0; }
    public int method_27903(int distance) { return distance; }
    public class_1934 method_3761() { return null; }
    public boolean method_32303() { return false; }
    public class_2561 method_36326() { return null; }
}
