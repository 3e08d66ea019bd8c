/*
 * Tests drive the whole plugin through Server.main and check its effects. Input lines go in on
 * System.in, and each test asserts on fragments of the captured console and player output, on
 * world contents printed after each spawn, and on files in the temporary data folder. Later lines
 * in one run see the state left by earlier ones, such as the op flag and entities already spawned.
 */
package eu.ralvaren.rhphantomcontrol.main;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test starts the stand-in server on a temporary folder and feeds it console lines.
class MainTest {

    @TempDir
    Path dir;

    /**
     * Swaps System.in for the lines joined by newlines and System.out for a buffer, so the Scanner
     * and PrintStream that main creates read and write these. System.out is put back even if main
     * throws. End of input ends the console loop, so onDisable output is captured too.
     */
    private String run(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(UTF_8)));
        System.setOut(new PrintStream(printed));
        try {
            Server.main(new String[] {dir.toString()});
        } finally {
            System.setOut(out);
        }
        return printed.toString(UTF_8);
    }

    /**
     * Each fragment is its own assertion message, so a failure names the missing part.
     */
    private static void has(String out, String... parts) {
        for (String part : parts)
            assertTrue(out.contains(part), part);
    }

    @Test
    void loadsWritesConfigAndUnloads() throws Exception {
        // With no input the loop ends at once, so only the enable and disable output appears.
        has(run(), "§a§lloaded", "version §a1.18_R2", "§c§lunloaded");
        assertTrue(Files.exists(dir.resolve("plugins/RHPhantomControl/config.yml")));
        assertNotNull(Main.get());
    }

    @Test
    void toggleRemovesPhantomsInEveryWorld() throws Exception {
        // The phantoms spawned before the first toggle are gone from both worlds afterwards while
        // the zombie stays, and the second toggle turns spawning back on.
        has(run("spawn PHANTOM world", "spawn PHANTOM world_nether", "spawn ZOMBIE world", "op", "/phantomcontrol toggle",
                "spawn ZOMBIE world_nether", "spawn ZOMBIE world", "/phantomcontrol toggle"),
                "§cPhantoms disabled\n[player] §8[§9§lRHPhantomControl§8] §7Phantom spawning is now §cdisabled",
                "BLOCK_NOTE_BLOCK_BIT 1.0 0.6", "world_nether: [ZOMBIE]\n", "world: [ZOMBIE, ZOMBIE]\n", "§aPhantoms enabled");
    }

    @Test
    void disableAndEnableGatePhantomSpawns() throws Exception {
        has(run("op", "/phantomcontrol aus", "spawn PHANTOM world", "spawn ZOMBIE world", "/phantomcontrol allow",
                "spawn PHANTOM world"), "§cdisabled", "PHANTOM cancelled", "ZOMBIE spawned", "§aenabled", "[ZOMBIE, PHANTOM]");
    }

    @Test
    void refusalsChangeNothingAndShowUsage() throws Exception {
        // The first two lines are refused: the player is not yet op, and the console form has no
        // player behind it.
        String out = run("/phantomcontrol off", "phantomcontrol off", "op", "/phantomcontrol", "/phantomcontrol foo",
                "spawn PHANTOM world");
        has(out, "§cno §7permission", "Only a player", "argument.\n[player] §7Usage:", "Unknown argument.", "PHANTOM spawned");
        // Splitting on a text found n times gives n+1 parts, so these lines count four usage texts
        // and three lava-pop sounds.
        assertEquals(4, out.split("/phantomcontrol <toggle").length - 1);
        assertEquals(3, out.split("LAVA_POP").length - 1);
    }

    @Test
    void completesOnlyTheFirstArgument() throws Exception {
        // The trailing space leaves an empty last word, which split with limit -1 keeps, so all
        // three words match; a second argument gets [].
        has(run("tab phantomcontrol t", "tab phantomcontrol ", "tab phantomcontrol toggle "),
                "[toggle]\n", "[toggle, enable, disable]\n", "[]\n");
    }

    @Test
    void readsEditedConfigOverDefaults() throws Exception {
        Path config = dir.resolve("plugins/RHPhantomControl/config.yml");
        Files.createDirectories(config.getParent());
        // Only these keys are written; every other setting still falls back to the defaults in the
        // jar's config.yml.
        Files.writeString(config, "enable-phantom-spawning: false\nuse-command-sounds: false\nmessages:\n  prefix: '&#00FF00P '");
        String out = run("spawn PHANTOM world", "op", "/phantomcontrol on");
        // The prefix &#00FF00 is expected as §x followed by each hex digit behind its own §.
        has(out, "PHANTOM cancelled", "§x§0§0§F§F§0§0P §7Phantom spawning is now §aenabled");
        assertFalse(out.contains("sound"));
    }
}
