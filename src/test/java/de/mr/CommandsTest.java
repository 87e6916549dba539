/*
 * Drives the commands through the test server. It covers /mrset building a full map that a later
 * game uses, the usage replies of /mrset and /mrtranslate, /mrbuild toggling, the /mrhelp list,
 * and /stats reading from the database.
 */
package de.mr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

/** The commands, typed through the console as players would. */
public class CommandsTest extends ServerTest {

	@Test
	public void mrsetSetsAWholeMapAndAGameStartsOnIt() throws Exception {
		start();
		run("join Admin", "move Admin 0 100 0", "cmd Admin mrset spawn", "move Admin 0 70 -10", "cmd Admin mrset red 1",
				"move Admin 0 70 10", "cmd Admin mrset blue 1", "move Admin 0 60 0", "cmd Admin mrset high 1",
				"cmd Admin mrset mapname 1 &aCastle Hill");
		// One confirmation for each of the five stored settings.
		assertEquals(5, count("§7is set§8."));
		// The second start reads the stored locations and map name, so the vote picks Castle Hill.
		start();
		run("join Alice", "join Bob");
		server.tick(200);
		assertTrue(saw("§aCastle Hill §7was chosen."));
		assertAt("Alice", 70, -10);
		assertAt("Bob", 70, 10);
		// Moving to y 59, below the high point set at 60, sends the player back to the blue spawn
		// within a few ticks.
		run("move Bob 0 59 10");
		server.tick(3);
		assertAt("Bob", 70, 10);
	}

	@Test
	public void mrsetAnswersTheUsageAndStoresNothing() throws Exception {
		start();
		// Seven malformed forms each get the usage: no argument, an unknown subcommand, a missing,
		// out-of-range or non-digit map, a spare argument, and mapname without a name. The last
		// call comes from the console and is refused as not a player.
		run("join Admin", "cmd Admin mrset", "cmd Admin mrset fly", "cmd Admin mrset red", "cmd Admin mrset red 8",
				"cmd Admin mrset blue x", "cmd Admin mrset spawn 1", "cmd Admin mrset mapname 2", "mrset spawn");
		assertEquals(7, count("[message Admin] §8[§6MLGRush§8]§7 §cUsage§8: §7/mrset"));
		assertTrue(saw("[console] §8[§6MLGRush§8]§7 §cOnly a player"));
		// Nothing was stored: no location file exists, and map 2 keeps its default name.
		assertFalse(LOCATIONS.exists());
		assertEquals("&NO MAP", YamlConfiguration.loadConfiguration(CONFIG).get("Mapname2"));
	}

	@Test
	public void mrbuildLetsAPlayerBuildInTheLobbyAndStopsIt() throws Exception {
		arena();
		// With building on, the first block stays, while the second is placed and then broken
		// again.
		run("join Alice", "cmd Alice mrbuild", "place Alice 3 70 0 SANDSTONE", "place Alice 4 70 0 SANDSTONE", "break Alice 4 70 0");
		assertEquals(Material.SANDSTONE, server.getWorlds().get(0).getBlockAt(3, 70, 0).getType());
		assertEquals(Material.AIR, server.getWorlds().get(0).getBlockAt(4, 70, 0).getType());
		run("cmd Alice mrbuild", "place Alice 5 70 0 SANDSTONE", "break Alice 3 70 0");
		assertTrue(saw("§7You can no longer build"));
		// After the second toggle, placing and breaking are both refused.
		assertEquals(Material.AIR, server.getWorlds().get(0).getBlockAt(5, 70, 0).getType());
		assertEquals(Material.SANDSTONE, server.getWorlds().get(0).getBlockAt(3, 70, 0).getType());
	}

	@Test
	public void mrhelpListsTheCommands() throws Exception {
		start();
		run("mrhelp");
		for (String command : new String[] { "/mrset", "/mrbuild", "/mrtranslate", "/stats", "/mrhelp" }) {
			assertTrue(command, saw("[console] §8[§6MLGRush§8]§7 §e" + command));
		}
	}

	@Test
	public void mrtranslateRewritesATextForTheNextStart() throws Exception {
		arena();
		// Only the first call succeeds: nokey is unknown, rounds holds a number, and quitmessage
		// comes with no text.
		run("join Alice", "cmd Alice mrtranslate joinmessage &ePLAYER &7ist beigetreten.", "cmd Alice mrtranslate nokey Hallo",
				"cmd Alice mrtranslate rounds 3", "cmd Alice mrtranslate quitmessage");
		assertTrue(saw("§ajoinmessage §7is saved and applies from the next start"));
		assertEquals(3, count("§cUsage§8: §7/mrtranslate"));
		// rounds keeps its default of 5.
		assertEquals(5, YamlConfiguration.loadConfiguration(CONFIG).getInt("rounds"));
		// The new joinmessage shows only after a restart.
		start();
		run("join Bob");
		assertTrue(saw("§eBob §7ist beigetreten."));
	}

	@Test
	public void statsShowsThePlayersStatsFromTheDatabase() throws Exception {
		mysql();
		arena();
		run("join Alice", "join Bob");
		sql("UPDATE Stats SET GAMES = 3, WINS = 1, POINTS = 40 WHERE UUID = '" + uuid("Alice") + "'");
		sql("UPDATE Stats SET POINTS = 50 WHERE UUID = '" + uuid("Bob") + "'");
		run("cmd Alice stats", "stats");
		// Losses are 3 - 1 = 2. The ranking is 2 because exactly one player has more points, 50
		// against 40.
		for (String line : new String[] { "Player: §eAlice", "Games: §e3", "Wins: §e1", "Losses: §e2", "Points: §e40", "Ranking: §e2" }) {
			assertTrue(line, saw("[message Alice] §8[§6MLGRush§8]§7 §7" + line));
		}
		// /stats from the console is refused.
		assertTrue(saw("[console] §8[§6MLGRush§8]§7 §cOnly a player"));
	}
}
