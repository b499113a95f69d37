/*
 * JUnit 5 tests that drive the whole plug-in through the Server class in org.bukkit. start builds
 * that server, which loads and enables the compiled plug-in at once; run then types a list of
 * action lines and disables the plug-in at the end. Every line the server prints, tagged such as
 * [console], [player], [status], [sound] or [drop], lands in one buffer, and the tests check exact
 * lines, their order or how often they occur. start must come before run, and each test calls run
 * once because run ends with onDisable.
 */
package me.quasavio.overloadfood;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import me.quasavio.overloadfood.core.Main;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/**
 * Each test starts the stand-in server with the plug-in as built in target/classes, types the
 * player's actions and reads what comes back.
 */
class OverloadFoodTest
{
    /**
     * JUnit gives each test a fresh empty directory, so a config.yml written for one test never
     * reaches another. The plug-in's data folder is the OverloadFood folder inside it.
     */
    @TempDir
    File folder;

    /**
     * Collects output from the moment the server is built, so lines printed while enabling come
     * before those of the typed actions. JUnit makes a new instance for each test, so the buffer
     * starts empty each time.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Server server;

    /**
     * Starts the server, first writing config.yml into the data folder when a text is given.
     */
    private void start(String configuration) throws Exception
    {
        // With null nothing is written and the plug-in starts without a config.yml; the first test
        // checks that it then writes one equal to the bundled defaults.
        if (configuration != null)
        {
            File file = new File(folder, "OverloadFood/config.yml");
            file.getParentFile().mkdirs();
            // The file must exist before the Server constructor runs, because the constructor
            // already enables the plug-in.
            Files.write(file.toPath(), configuration.getBytes(StandardCharsets.UTF_8));
        }
        server = new Server(new File("target/classes"), folder, new PrintStream(output, true, "UTF-8"));
    }

    private List<String> run(String... lines) throws Exception
    {
        server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
        // The whole buffer is returned, not only the new lines. A message with embedded line
        // breaks becomes several entries, which is why the usage text is matched by its first line
        // alone.
        return Arrays.asList(output.toString("UTF-8").split("\n"));
    }

    private static long count(List<String> lines, String text)
    {
        return lines.stream().filter(line -> line.contains(text)).count();
    }

    private static String status(String health, int foodLevel, String hand)
    {
        // Example: status("14.0", 14, "INK_SACK:4 x1") gives "[status] health: 14.0, food level:
        // 14, hand: INK_SACK:4 x1"; health is passed as text because the server prints it as a
        // double.
        return "[status] health: " + health + ", food level: " + foodLevel + ", hand: " + hand;
    }

    @Test
    void enableWritesEveryDefaultAndRegistersTheCommandAndListenerAndDisableClearsTheInstance() throws Exception
    {
        start(null);
        assertNotNull(Main.getInstance());
        try (InputStream defaults = getClass().getResourceAsStream("/config.yml"); InputStream written = new FileInputStream(new File(folder, "OverloadFood/config.yml")))
        {
            // The files are compared as parsed YAML, so their layout and comments may differ.
            assertEquals((Object) new Yaml().load(defaults), new Yaml().load(written));
        }
        // The bare command shows that the command is registered. A right click with item 350 and
        // no eat permission shows that the listener is registered, through its denial.
        List<String> lines = run("/overloadfood", "hold 350 1", "rightclick");
        assertTrue(lines.contains("[player] \u00a7cUsage:"));
        assertTrue(lines.contains("[player] \u00a7cYou Do Not Have The Permission To Perform That Action!"));
        assertNull(Main.getInstance());
    }

    @Test
    void helpNeedsItsPermission() throws Exception
    {
        start(null);
        List<String> lines = run("/overloadfood help", "perm overloadfood.command.help", "/overloadfood help");
        assertTrue(lines.indexOf("[player] \u00a7cYou Do Not Have The Permission To Execute That Command!") < lines.indexOf("[player] \u00a77<*>----<*>----<*> \u00a78OverloadFood Help \u00a77<*>----<*>----<*>"));
        assertEquals(1, count(lines, "OverloadFood Help"));
    }

    @Test
    void reloadReadsTheFileOnDisk() throws Exception
    {
        start(null);
        File file = new File(folder, "OverloadFood/config.yml");
        // The file is changed after enabling, so the loaded configuration still holds 3 until the
        // reload. This relies on the written defaults containing the literal text "eatDelay: 3".
        Files.write(file.toPath(), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("eatDelay: 3", "eatDelay: 7").getBytes(StandardCharsets.UTF_8));
        List<String> lines = run("perm overloadfood.*", "/overloadfood configuration display", "/overloadfood reload", "/overloadfood configuration display");
        int reloaded = lines.indexOf("[player] \u00a77The OverloadFood Plugin Configuration File Reloaded!");
        assertTrue(lines.indexOf("[player]     eatDelay: 3") < reloaded);
        assertTrue(lines.indexOf("[player]     eatDelay: 7") > reloaded);
    }

    @Test
    void versionShowsTheVersionAlone() throws Exception
    {
        start(null);
        List<String> lines = run("perm overloadfood.command.version", "/overloadfood version");
        assertTrue(lines.contains("[player] \u00a77OverloadFood Version\u00a78: \u00a7fOverloadFood v0.5"));
        assertFalse(lines.contains("[player] /overloadfood"));
    }

    @Test
    void configurationDisplayShowsTheConfiguredValues() throws Exception
    {
        start("overloadFood:\n  food:\n    cannedFish:\n      replenishments:\n        hunger: 9\n  other:\n    goldenApple:\n      regenerationLevel: 2\n");
        List<String> lines = run("perm overloadfood.command.configuration.display", "/overloadfood configuration display");
        // Keys missing from the written file still show their defaults, eatDelay 3 and the sugar
        // text, next to the two values that were written.
        assertTrue(lines.containsAll(Arrays.asList("[player]     eatDelay: 3", "[player]         hunger: 9", "[player]         text: \"&bYou Feel A Sugar Rush!\"", "[player]       regenerationLevel: 2")));
    }

    @Test
    void wrongInputGetsTheUsageAndTheConsoleIsTurnedAway() throws Exception
    {
        start(null);
        List<String> lines = run("perm overloadfood.*", "/overloadfood", "/overloadfood help me please", "/overloadfood eat", "/overloadfood configuration x", "overloadfood help");
        // The four usages come from the bare command, the three-word help, the unknown "eat" and
        // "configuration x"; the line without a slash goes to the console, which is turned away.
        assertEquals(4, count(lines, "[player] \u00a7cUsage:"));
        assertTrue(lines.contains("[console] \u00a7cThat Command Can Only Be Executed In-Game!"));
    }

    @Test
    void cannedFoodIsEatenOncePerEatDelayAndTheLastCanTakesNoOtherStack() throws Exception
    {
        start(null);
        // The first can takes health 10 and food 8 to 14 and 14, with one can left in hand. The
        // click 59 ticks later is refused and prints the same status again, and the one at 60
        // gives 18 and 20 and leaves AIR in hand, while the can in slot 1 stays put. Each eaten
        // can gives one BURP and one EGG drop.
        List<String> lines = run("perm overloadfood.action.eat", "health 10", "food 8", "give 351:4 1", "hold 351:4 2", "rightclick", "status", "tick 59", "rightclick", "status", "tick 1", "rightclick", "status");
        assertEquals(2, lines.stream().filter(status("14.0", 14, "INK_SACK:4 x1, slot 1: INK_SACK:4 x1")::equals).count());
        assertTrue(lines.contains(status("18.0", 20, "AIR:0 x1, slot 1: INK_SACK:4 x1")));
        assertEquals(2, count(lines, "[sound] BURP"));
        assertEquals(2, count(lines, "[drop] EGG"));
    }

    @Test
    void sugarGivesSpeedAndItsMessageOncePerEffect() throws Exception
    {
        start(null);
        // The click 199 ticks after the first is refused and the one at 200 is taken, so two of
        // the three sugars are used, each time with a 200-tick speed effect.
        List<String> lines = run("perm overloadfood.action.eat", "hold 353 3", "rightclick", "status", "tick 199", "rightclick", "tick 1", "rightclick", "status");
        assertTrue(lines.contains(status("20.0", 20, "SUGAR:0 x2, effect: SPEED 200 ticks amplifier 0")));
        assertTrue(lines.contains(status("20.0", 20, "SUGAR:0 x1, effect: SPEED 200 ticks amplifier 0")));
        assertEquals(2, count(lines, "[player] \u00a7bYou Feel A Sugar Rush!"));
    }

    @Test
    void goldenAppleGivesRegenerationAndLeavesTheHandEmpty() throws Exception
    {
        start(null);
        List<String> lines = run("perm overloadfood.action.eat", "hold 322 1", "rightclick", "status");
        assertTrue(lines.contains(status("20.0", 20, "AIR:0 x1, effect: REGENERATION 200 ticks amplifier 1")));
    }

    @Test
    void withoutThePermissionOnlyARightClickWithFoodIsRefusedAndTheFoodLevelIsBroughtBackTo20() throws Exception
    {
        start(null);
        // The empty-handed right click and the left click with a can send nothing; only the right
        // click with the can is refused. Even so, food 25 ends at 20, and health stays at 10.
        List<String> lines = run("health 10", "food 25", "rightclick", "hold 351:4 1", "leftclick", "rightclick", "status");
        assertEquals(1, count(lines, "[player] \u00a7cYou Do Not Have The Permission To Perform That Action!"));
        assertTrue(lines.contains(status("10.0", 20, "INK_SACK:4 x1")));
    }

    @Test
    void healthIsCappedAt20() throws Exception
    {
        start(null);
        // Cooked fish takes food from 0 to 6 and then to 12, while health, from 18 and then from
        // 17, stops at 20 both times.
        List<String> lines = run("perm overloadfood.action.eat", "health 18", "food 0", "hold 350 2", "rightclick", "status", "tick 60", "health 17", "rightclick", "status");
        assertTrue(lines.contains(status("20.0", 6, "COOKED_FISH:0 x1")));
        assertTrue(lines.contains(status("20.0", 12, "AIR:0 x1")));
    }

    @Test
    void ticksWithoutSecondsReadsTimesInTicks() throws Exception
    {
        start("overloadFood:\n  settings:\n    ticks: true\n    seconds: false\n");
        // Counted in ticks, a can clicked 2 ticks after the first is refused, with food shown at
        // 20, and the one at 3 is taken, with food 26. The golden apple is refused 9 ticks after
        // the sugar and taken at 10, and each effect lasts 10 ticks.
        List<String> lines = run("perm overloadfood.action.eat", "hold 351:4 3", "rightclick", "tick 2", "rightclick", "status", "tick 1", "rightclick", "status",
            "hold 353 1", "tick 3", "rightclick", "hold 322 1", "tick 9", "rightclick", "status", "tick 1", "rightclick", "status");
        assertTrue(lines.containsAll(Arrays.asList(status("20.0", 20, "INK_SACK:4 x2"), status("20.0", 26, "INK_SACK:4 x1"), status("20.0", 20, "GOLDEN_APPLE:0 x1, effect: SPEED 10 ticks amplifier 0"),
            status("20.0", 20, "AIR:0 x1, effect: SPEED 10 ticks amplifier 0, effect: REGENERATION 10 ticks amplifier 1"))));
    }

    @Test
    void aDisabledFoodIsNotEaten() throws Exception
    {
        start("overloadFood:\n  food:\n    cannedBeans:\n      enabled: false\n");
        List<String> lines = run("perm overloadfood.action.eat", "health 10", "hold 351:4 1", "rightclick", "status");
        assertTrue(lines.contains(status("10.0", 20, "INK_SACK:4 x1")));
        assertEquals(0, count(lines, "[sound]"));
    }

    @Test
    void foodsSugarAndTheGoldenAppleShareOneCooldown() throws Exception
    {
        start(null);
        // Of the four quick clicks only the first, on 351:14, is taken, so the fish stays in hand
        // and no effect is shown. Sixty ticks later the sugar is taken, and 351:11 is still held
        // 199 ticks after that, with the 200-tick speed still shown.
        List<String> lines = run("perm overloadfood.action.eat", "hold 351:14 1", "rightclick", "hold 353 1", "rightclick", "hold 322 1", "rightclick", "hold 350 1", "rightclick", "status",
            "tick 60", "hold 353 1", "rightclick", "hold 351:11 1", "tick 199", "rightclick", "status");
        assertTrue(lines.contains(status("20.0", 20, "COOKED_FISH:0 x1")));
        assertTrue(lines.contains(status("20.0", 20, "INK_SACK:11 x1, effect: SPEED 200 ticks amplifier 0")));
        assertEquals(1, count(lines, "[sound]"));
    }
}
