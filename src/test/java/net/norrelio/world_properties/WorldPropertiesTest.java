/*
 * Starts integrated servers in a JUnit temporary saves folder and checks what each one reports for
 * the lines of its world.properties, what that file holds after the first tick, and how lines
 * typed on System.in reach a world. open() writes the file, can swap System.in, starts the server
 * through class_310 and waits for a tick. The servers list keeps each server so that stop() can
 * shut all of them down after every test.
 */
package net.norrelio.world_properties;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;

import java.io.*;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.function.BooleanSupplier;

import net.minecraft.*;
import net.norrelio.world_properties.core.ConsoleRunnable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Opens worlds through the stand-in client, with the mod applied by the loader agent. */
class WorldPropertiesTest {
    @TempDir
    Path saves;
    /**
     * Also numbers the worlds: open() names the next folder world plus this size, so each test's
     * first world is world0.
     */
    private final List<class_1132> servers = new ArrayList<>();

    /** A new world reading this console input (null: System.in as it is), whose world.properties holds these lines (none: no file), after its first tick. */
    private class_1132 open(String consoleInput, String... lines) throws Exception {
        Path world = Files.createDirectories(this.saves.resolve("world" + this.servers.size()));
        if (lines.length > 0) {
            Files.write(world.resolve("world.properties"), List.of(lines));
        }
        // System.in is global: other input replaces it for later worlds too, while null keeps the
        // installed stream, letting two worlds share one pipe.
        if (consoleInput != null) {
            System.setIn(new ByteArrayInputStream(consoleInput.getBytes()));
        }
        class_310 client = new class_310(this.saves);
        client.method_29606(world.getFileName().toString());
        class_1132 server = client.method_1576();
        this.servers.add(server);
        // The server ticks on its own thread, so this polls; the assert below turns a timeout into
        // a failure.
        waitFor(() -> server.method_3780() > 0);
        assertTrue(server.method_3780() > 0, "set up and ticking");
        return server;
    }

    /**
     * Up to 200 polls 10 ms apart, about two seconds; on timeout it returns quietly and the
     * caller's assert fails.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
    }

    /**
     * Sees only the first world a test opens; a missing file gives empty properties.
     */
    private Properties saved() {
        return class_3808.method_16727(this.saves.resolve("world0/world.properties"));
    }

    /**
     * Tests a block at offset (x, z) from a spawn at (100, 64, -200) for player Alex; GameProfile
     * is a record, so an operator entry for a new Alex profile matches.
     */
    private static boolean isProtected(class_1132 server, class_5321<class_1937> dimension, int x, int z) {
        class_3218 world = new class_3218(dimension, new class_2338(100, 64, -200));
        return server.method_3785(world, new class_2338(100 + x, 70, -200 + z), new class_1657(new GameProfile(null, "Alex")));
    }

    @AfterEach
    void stop() {
        this.servers.forEach(server -> server.method_3747(false));
    }

    @Test
    void newWorldGetsEveryDefault() throws Exception {
        class_1132 server = this.open("");
        Properties file = this.saved();
        assertEquals(29, file.size());
        assertEquals(List.of("20", "easy", "0"), List.of(file.get("max-players"), file.get("difficulty"), file.get("player-idle-timeout")));
        assertEquals("", server.method_3805());
        assertNull(server.method_3761());
        // The three getters that serverRules expects false are true here by default.
        assertTrue(server.method_3796() && server.method_3783() && server.method_3736());
        // announce-player-achievements is absent: the rule keeps its value.
        assertTrue(server.method_3767().method_8355(class_1928.field_19409));
    }

    @Test
    void startUpSettings() throws Exception {
        // Forty hex characters, the length of a SHA-1 digest.
        String sha1 = "5a".repeat(20);
        class_1132 server = this.open("", "pvp=false", "allow-flight=true", "motd=Hi", "resource-pack=http://localhost/p.zip",
                "resource-pack-sha1=" + sha1, "resource-pack-hash=ff", "player-idle-timeout=7", "announce-player-achievements=false");
        assertEquals(List.of("127.0.0.1", false, true, "Hi", "http://localhost/p.zip", sha1, 7), List.of(server.method_3819(),
                server.method_3852(), server.method_3718(), server.method_3818(), server.method_3784(), server.method_3805(), server.method_3862()));
        assertFalse(server.method_3767().method_8355(class_1928.field_19409));
        // resource-pack-sha1 won above; alone, the resource-pack-hash value is used, here in a
        // second world, world1.
        assertEquals("ff", this.open("", "resource-pack-hash=ff").method_3805());
    }

    @Test
    void serverRules() throws Exception {
        class_1132 server = this.open("", "difficulty=hard", "hardcore=true", "enable-command-block=true", "op-permission-level=2",
                "function-permission-level=3", "broadcast-console-to-ops=false", "network-compression-threshold=64", "sync-chunk-writes=false",
                "allow-nether=false", "rate-limit=5", "force-gamemode=true", "require-resource-pack=true", "spawn-animals=false",
                "spawn-monsters=false", "spawn-npcs=false", "spawn-protection=0");
        assertEquals(class_1267.field_5807, server.method_27728().method_207());
        assertTrue(server.method_3754() && server.method_3812() && server.method_32303());
        assertEquals(List.of(2, 3, 64, 5), List.of(server.method_3798(), server.method_21714(), server.method_3773(), server.method_30612()));
        assertFalse(server.method_9201() || server.method_27051() || server.method_3839());
        // With force-gamemode on, method_3761 gives survival, the only mode class_31 returns.
        assertEquals(class_1934.field_9215, server.method_3761());
        assertFalse(server.method_3796() || server.method_3783() || server.method_3736());
        // An operator exists so that only the zero radius, not an empty operator list, explains
        // the unprotected spawn block.
        server.method_3760().method_14582(new GameProfile(null, "Op"));
        assertFalse(isProtected(server, class_1937.field_25179, 0, 0), "radius 0");
    }

    @Test
    void spawnProtection() throws Exception {
        class_1132 server = this.open("");
        assertFalse(isProtected(server, class_1937.field_25179, 1, 1), "no operators");
        server.method_3760().method_14582(new GameProfile(null, "Op"));
        assertFalse(isProtected(server, class_1937.field_25180, 1, 1), "the nether");
        // With the default radius the larger offset decides: 16 is inside, 17 is outside on either
        // axis.
        assertTrue(isProtected(server, class_1937.field_25179, 10, -16));
        assertFalse(isProtected(server, class_1937.field_25179, 17, 3));
        assertFalse(isProtected(server, class_1937.field_25179, -3, 17));
        server.method_3760().method_14582(new GameProfile(null, "Alex"));
        assertFalse(isProtected(server, class_1937.field_25179, 10, -16), "an operator");
    }

    @Test
    void clamps() throws Exception {
        class_1132 high = this.open("", "max-world-size=40000000", "entity-broadcast-range-percentage=5");
        class_1132 low = this.open("", "max-world-size=0", "entity-broadcast-range-percentage=150");
        // 6 is 64 × 10 / 100 in integer division, so 5 percent is raised to 10, and 96 is 64 × 150
        // / 100, so 150 passes; 0 becomes 1.
        assertEquals(List.of(29999984, 1, 6, 96), List.of(high.method_3749(), low.method_3749(), high.method_27903(64), low.method_27903(64)));
    }

    @Test
    void maxPlayersFromFile() throws Exception {
        // class_1132 gives its player manager 8 slots, so 5 must come from the file.
        assertEquals(5, this.open("", "max-players=5").method_3760().method_14592());
    }

    @Test
    void consoleStopsServer() throws Exception {
        // class_2170 turns the stop line into method_3747(false), ending the server.
        class_1132 server = this.open("stop\n");
        waitFor(server::method_3750);
        assertTrue(server.method_3750());
    }

    @Test
    void consoleLineGoesToTheNextWorld() throws Exception {
        PipedOutputStream typed = new PipedOutputStream();
        System.setIn(new PipedInputStream(typed));
        class_1132 first = this.open(null);
        first.method_3747(false);
        waitFor(first::method_3750);
        class_1132 second = this.open(null);
        // Written only once the second world is open, so a reader left over from the first world
        // would take the line instead.
        typed.write("stop\n".getBytes());
        BooleanSupplier noReader = () -> Thread.getAllStackTraces().keySet().stream().noneMatch(ConsoleRunnable.class::isInstance);
        waitFor(() -> second.method_3750() && noReader.getAsBoolean());
        assertTrue(second.method_3750(), "the line reached the open world");
        assertTrue(noReader.getAsBoolean(), "no reader left behind");
    }

    @Test
    void idleTimeoutChangeRewritesFile() throws Exception {
        // The file is read right after the call, so it must already be rewritten.
        this.open("").method_3803(9);
        assertEquals("9", this.saved().get("player-idle-timeout"));
    }

    @Test
    void resourcePackPrompt() throws Exception {
        // Only the JSON object's text is kept; the malformed {oops makes the parser throw and must
        // leave the prompt null.
        assertEquals("Pick", this.open("", "resource-pack-prompt={\"text\":\"Pick\"}").method_36326().getString());
        assertNull(this.open("", "resource-pack-prompt={oops").method_36326());
    }
}
