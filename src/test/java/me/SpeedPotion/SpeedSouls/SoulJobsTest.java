/*
 * Exercises the plug-in built into target/classes end to end: each test starts a Host on a
 * temporary server folder, feeds it console lines through run and compares the captured output,
 * reading souls back from the players' YAML files. start can rewrite lines of the built config.yml
 * before loading, so a test can change settings. run drains the shared buffer after each batch, so
 * each call returns only the output of its own lines. Calling start again builds a new Host on the
 * same folder, so the config, player files and played-before list carry over as they would across
 * a server restart.
 */
package me.SpeedPotion.SpeedSouls;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Host;

/**
 * Each job through the plug-in as the stand-in host loads it, driven by console lines.
 */
public class SoulJobsTest {

	/**
	 * Each test gets a fresh server folder, so config, player files and played-before.txt never
	 * carry over from another test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * The Host and every player print into this buffer through an autoflushing PrintStream; run
	 * reads it and then resets it.
	 */
	ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	Host host;

	/** Starts a server; settings such as "destroy_chance: 0" replace the default config's lines. */
	String start(String... settings) throws Exception {
		// With no settings the plug-in copies its own default config; with settings the file is
		// written first, and saveDefaultConfig copies only when no config.yml exists, so it is
		// kept.
		if (settings.length > 0) {
			String config = new String(Files.readAllBytes(Paths.get("target/classes/config.yml")), UTF_8);
			for (String setting : settings) {
				// The key before the first colon picks the whole line by regex, so
				// "destroy_chance: 100" turns any "destroy_chance: <old>" line into exactly that
				// text; ".*" stops at the line end.
				config = config.replaceAll(setting.split(":")[0] + ": .*", setting);
			}
			write("plugins/SpeedSouls/config.yml", config);
		}
		// The new Host calls Bukkit.setServer and replaces the static server, so a second start in
		// one test acts as a restart on the same folder.
		host = new Host(folder.getRoot(), new PrintStream(buffer, true, "UTF-8"));
		host.start(new File("target/classes"));
		// Returns the startup output, including "Enabled <name>", and clears the buffer for the
		// lines that follow.
		return run();
	}

	String run(String... lines) {
		for (String line : lines) {
			host.line(line);
		}
		// Decoded as UTF-8 to match the PrintStream, which the "»" in every message needs.
		String out = new String(buffer.toByteArray(), UTF_8);
		buffer.reset();
		return out;
	}

	void write(String path, String text) throws Exception {
		File file = new File(folder.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(UTF_8));
	}

	int souls(String name) {
		// A missing file or a missing key reads as 0.
		return YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "plugins/SpeedSouls/players/" + name + ".yml")).getInt("souls");
	}

	/** The coin flip must give the bonus output in about half the tries, the plain one otherwise. */
	void assertSometimes(String line, String plain, String bonus) {
		List<String> seen = new ArrayList<>();
		// Both outputs must appear and nothing else, and at least 10 of the 60 runs must give the
		// bonus, well below the 30 a fair flip averages.
		for (int i = 0; i < 60; i++) {
			seen.add(run(line));
		}
		assertEquals(new HashSet<>(Arrays.asList(plain, bonus)), new HashSet<>(seen));
		assertTrue(Collections.frequency(seen, bonus) >= 10);
	}

	@Test
	public void enableSavesTheConfigOnceAndKeepsEdits() throws Exception {
		assertTrue(start().contains("SpeedSpouls has created a config file!"));
		File config = new File(folder.getRoot(), "plugins/SpeedSouls/config.yml");
		// The saved message text is edited; the second start must keep the edit, which shows as
		// "Got 0 souls".
		write("plugins/SpeedSouls/config.yml", new String(Files.readAllBytes(config.toPath()), UTF_8).replace("You have", "Got"));
		assertFalse(start().contains("created"));
		// Join prints "Steve joined", which is removed so only the command's answer is compared.
		assertEquals("[Steve] » Got 0 souls.\n", run("join Steve", "as Steve souls Steve").replace("Steve joined\n", ""));
	}

	@Test
	public void helpFollowsPermissions() throws Exception {
		start();
		run("join Steve", "perm Steve souls.add");
		// With souls.add only, Steve sees just the base line and the add line.
		assertEquals("[Steve] » /souls - Opens this menu!\n[Steve] » /souls add <player> <amount> - Adds souls to player's account!\n",
				run("as Steve souls"));
		// An add from the console without an amount answers with the full help, four lines.
		String console = run("souls add Steve");
		assertTrue(console.startsWith("/souls - Opens this menu!\n/souls <player>"));
		assertEquals(4, console.split("\n").length);
	}

	@Test
	public void checkShowsOwnOrAnotherOnlinePlayersSouls() throws Exception {
		start();
		run("join Steve", "join Alex", "souls add Alex 3");
		// Without souls.check, naming another player still shows the sender's own count.
		assertEquals("[Steve] » You have 0 souls.\n", run("as Steve souls Alex"));
		run("perm Steve souls.check");
		// The name is echoed as typed, "alex".
		assertEquals("[Steve] » alex has 3 souls.\n", run("as Steve souls alex"));
		assertEquals("[Steve] » You have 0 souls.\n", run("as Steve souls STEVE"));
		// An offline or unknown name gives no output at all.
		assertEquals("", run("as Steve souls Nobody"));
	}

	@Test
	public void addFromPlayerOrConsole() throws Exception {
		start();
		run("join Steve", "join Alex", "perm Steve souls.add");
		assertEquals("[Steve] » You gave 5 souls to alex!\n", run("as Steve souls add alex 5"));
		// Console adds print nothing; "two" is not a number and Bob is offline, so only ALEX 2
		// counts: 5 + 2 = 7.
		assertEquals("", run("souls add ALEX 2", "souls add Alex two", "souls add Bob 2"));
		assertEquals("[Alex] » You do not have permission to do that!\n", run("as Alex souls add Alex 9"));
		assertEquals(7, souls("alex"));
	}

	@Test
	public void removeFromPlayerOrConsole() throws Exception {
		start();
		run("join Steve", "join Alex", "souls add Alex 10", "perm Steve souls.remove");
		assertEquals("[Steve] » You took 4 souls from Alex!\n", run("as Steve souls remove Alex 4"));
		// The console removes quietly: 10 - 4 - 1 = 5.
		assertEquals("", run("souls remove alex 1"));
		assertEquals("[Alex] » You do not have permission to do that!\n", run("as Alex souls remove Steve 1"));
		assertEquals(5, souls("alex"));
	}

	@Test
	public void redeemPutsSoulsOnTheHeldItem() throws Exception {
		start();
		run("join Steve", "souls add Steve 10", "hold Steve IRON_SWORD");
		assertEquals("[Steve] » You do not have permission to do that!\n", run("as Steve souls redeem 4"));
		run("perm Steve souls.redeem");
		assertEquals("[Steve] » You put 4 souls on your Iron_sword!\n", run("as Steve souls redeem 4"));
		// 4 and then 3 redeemed: the lore reads 7 and the account keeps 10 - 7 = 3.
		run("as Steve souls redeem 3");
		assertTrue(run("show Steve").startsWith("hand: IRON_SWORD [, Souls: 7, ]\n"));
		assertEquals(3, souls("steve"));
		// 4 is more than the 3 left.
		assertEquals("[Steve] » You do not have enough souls!\n", run("as Steve souls redeem 4"));
		run("hold Steve STICK");
		// A STICK is refused and the account stays at 3.
		assertEquals("[Steve] » Souls go only on swords, axes, bows and armor!\n", run("as Steve souls redeem 1"));
		assertEquals(3, souls("steve"));
	}

	@Test
	public void redeemCanDestroyTheItemAndSpendTheSouls() throws Exception {
		// The break is made certain, so the 5 souls are spent and the hand becomes AIR.
		start("can_destroy_item: true", "destroy_chance: 100");
		run("join Steve", "perm Steve souls.redeem", "souls add Steve 5", "hold Steve BOW");
		assertEquals("[Steve] » Your item could not hold the souls and broke!\n", run("as Steve souls redeem 5"));
		assertEquals(0, souls("steve"));
		assertTrue(run("show Steve").startsWith("hand: AIR\n"));
	}

	@Test
	public void killMovesASoulFromTheKilledToTheKiller() throws Exception {
		start();
		run("join Steve", "join Alex", "souls add Alex 3");
		// The killer's message comes first, then the victim's, then the Host's "Alex died",
		// printed after the event.
		assertEquals("[Steve] » You received 1 soul for your kill!\n[Alex] » You lost 1 soul because you died!\nAlex died\n",
				run("kill Alex Steve"));
		// A death with no killer leaves Steve's 1 soul in place.
		run("kill Steve");
		assertEquals(1, souls("steve"));
		assertEquals(2, souls("alex"));
	}

	@Test
	public void killKeepsTheKilledsSoulsWhenSoSet() throws Exception {
		start("remove_from_killed: false");
		// Alex starts with 0, yet the killer still gets 1 soul.
		run("join Steve", "join Alex", "kill Alex Steve");
		assertEquals(1, souls("steve"));
		assertEquals(0, souls("alex"));
	}

	@Test
	public void firstJoinWritesZeroAndReturningPlayersKeepTheirSouls() throws Exception {
		start();
		run("join Steve");
		assertTrue(new String(Files.readAllBytes(folder.getRoot().toPath().resolve("plugins/SpeedSouls/players/steve.yml")), UTF_8).contains("souls: 0"));
		run("souls add Steve 5", "quit Steve", "join Steve");
		// Restart: played-before.txt still lists steve, so this is a returning join and the 5
		// souls stay.
		start();
		run("join Steve");
		assertEquals(5, souls("steve"));
	}

	@Test
	public void soulArmorWearsLess() throws Exception {
		start("soul_power_chance_armor: 100");
		// 15 souls go on each of three pieces; wear moves each piece into the slot named after the
		// last underscore.
		run("join Steve", "perm Steve souls.redeem", "souls add Steve 45");
		for (String piece : new String[] { "IRON_HELMET", "GOLD_CHESTPLATE", "DIAMOND_BOOTS" }) {
			run("hold Steve " + piece, "as Steve souls redeem 15", "wear Steve");
		}
		// A hit of 10 drops by 4 to 6, and a hit of 1 drops by 1 to 0.
		assertSometimes("wearout Steve boots 10", "durability damage: 10\n",
				"[Steve] » Your soul armor lost 4 less durability!\ndurability damage: 6\n");
		assertSometimes("wearout Steve boots 1", "durability damage: 1\n",
				"[Steve] » Your soul armor lost 1 less durability!\ndurability damage: 0\n");
	}

	@Test
	public void soulSwordOrAxeHitsHarder() throws Exception {
		start("soul_power_chance_axe_and_sword: 100");
		// 37 souls on the axe add 3 damage: 5.0 becomes 8.0.
		run("join Steve", "join Alex", "perm Steve souls.redeem", "souls add Steve 37", "hold Steve WOOD_AXE", "as Steve souls redeem 37");
		assertSometimes("hit Steve Alex 5", "damage: 5.0\n", "[Steve] » Your soul wood_axe dealt 3 extra damage!\ndamage: 8.0\n");
	}

	@Test
	public void soulBowShootsHarder() throws Exception {
		start("soul_power_chance_bow: 100");
		// 25 souls on the bow add 2 to the arrow's damage: 4.0 becomes 6.0.
		run("join Steve", "join Alex", "perm Steve souls.redeem", "souls add Steve 25", "hold Steve BOW", "as Steve souls redeem 25");
		assertSometimes("shoot Steve Alex 4", "damage: 4.0\n", "[Steve] » Your soul bow dealt 2 extra damage!\ndamage: 6.0\n");
	}
}
