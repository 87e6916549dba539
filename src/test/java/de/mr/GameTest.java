/*
 * Runs whole games on the test server. Enabling writes config defaults and connects to MySQL, and
 * joining fills the lobby. A two-player countdown starts the game on the voted map. Falls,
 * placing, breaking and bed breaks are played, and the last round ends the game. Quitting either
 * ends a game or stops the countdown.
 */
package de.mr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

/** The game: enable, join and start, fall, place, break, quit. */
public class GameTest extends ServerTest {

	@Test
	public void enableWritesDefaultsConnectsAndRunsTheLobbyTask() throws Exception {
		start();
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(CONFIG);
		// A fresh start writes the defaults: 5 rounds, unset map names, and texts with their raw
		// '&' codes.
		assertEquals(5, cfg.getInt("rounds"));
		assertEquals("&NO MAP", cfg.get("Mapname7"));
		assertEquals(" &7The map &eMAP &7was chosen.", cfg.get("votewon"));
		assertTrue(server.isRunning());

		mysql();
		location("Spawn", 0, 100, 0);
		start();
		assertTrue(saw("MySQL connected"));
		// Both tables exist after an enable with MySQL on.
		assertEquals(2, sql("SELECT COUNT(*) FROM information_schema.tables WHERE table_schema = 'mlgrush_test' AND table_name IN ('Stats', 'Inventory')"));
		server.getWorlds().get(0).setTime(5000);
		run("join Alice");
		player("Alice").getInventory().setItem(0, new ItemStack(Material.STICK));
		server.tick(20);
		// After 20 ticks the lobby has reset the time to 0. The stick put in slot 0 is gone, and
		// the chest item sits in slot 2.
		assertEquals(0, server.getWorlds().get(0).getTime());
		assertNull(slot("Alice", 0));
		assertEquals(Material.CHEST, slot("Alice", 2));
		server.shutdown();
		// Shutdown disconnects the database.
		assertTrue(saw("MySQL disconnected"));
	}

	@Test
	public void joinStartsTheGameOnASetMapWithKitsAtSavedSlots() throws Exception {
		mysql();
		arena();
		run("join Alice");
		assertAt("Alice", 100, 0);
		// The lobby items are the empty map in slot 6 and the chest in slot 2.
		assertEquals(Material.EMPTY_MAP, slot("Alice", 6));
		assertEquals(Material.CHEST, slot("Alice", 2));
		assertTrue(saw("[packet Alice] ScoreboardScore objective=§6§lMLGRush score=4 name=§7Points:"));
		// Joining inserts exactly one stats row for the player.
		assertEquals(1, sql("SELECT COUNT(*) FROM Stats WHERE UUID = '" + uuid("Alice") + "'"));
		run("join Bob", "join Carol");
		// A third player is kicked, since the arena takes two.
		assertTrue(saw("[kick Carol] §8[§6MLGRush§8]§7 §cThe server is full."));
		// The second player's layout changes just before the start, so the kit reads the saved
		// slots when the game begins.
		sql("UPDATE Inventory SET SLOT1 = 8, SLOT2 = 7, SLOT3 = 6 WHERE UUID = '" + uuid("Bob") + "'");
		// After 199 of the 200 countdown ticks it shows 1 second and the game has not started; the
		// 200th tick starts it.
		server.tick(199);
		assertTrue(saw("The game starts in §e1 §7seconds"));
		assertFalse(saw("starts now"));
		server.tick(1);
		assertTrue(saw("§aCastle §7was chosen."));
		assertTrue(saw("name=§eInGame"));
		assertAt("Alice", 70, -10);
		assertAt("Bob", 70, 10);
		assertEquals(Material.STICK, slot("Alice", 0));
		assertEquals(Material.STONE_PICKAXE, slot("Alice", 1));
		// The sandstone comes as a stack of 10.
		assertEquals(10, player("Alice").getInventory().getItem(2).getAmount());
		// Saved slots 8, 7 and 6 hold the stick, pickaxe and sandstone.
		assertEquals(Material.STICK, slot("Bob", 8));
		assertEquals(Material.STONE_PICKAXE, slot("Bob", 7));
		assertEquals(Material.SANDSTONE, slot("Bob", 6));
	}

	@Test
	public void fallingGivesTheKitAgainAtTheTeamSpawn() throws Exception {
		game();
		player("Bob").getInventory().clear();
		// At y 60 the emptied player goes back to the blue spawn with a new kit, while the one at
		// y 61 stays where they are.
		run("move Bob 0 60 3", "move Alice 0 61 -3");
		server.tick(3);
		assertAt("Bob", 70, 10);
		assertEquals(Material.SANDSTONE, slot("Bob", 2));
		assertAt("Alice", 61, -3);
	}

	@Test
	public void placingIsRecordedInRangeAndOnlyForBuildersOutsideTheGame() throws Exception {
		arena();
		run("join Alice", "place Alice 1 70 0 SANDSTONE");
		// Outside the game, a player without /mrbuild cannot place.
		assertEquals(Material.AIR, server.getWorlds().get(0).getBlockAt(1, 70, 0).getType());
		run("join Bob");
		server.tick(200);
		// In game, placing near the spawn works, placing at z 20 is refused, and placing at z 19
		// is allowed.
		run("place Alice 0 70 -5 SANDSTONE", "place Alice 0 60 20 SANDSTONE", "place Alice 0 60 19 SANDSTONE");
		assertEquals(Material.SANDSTONE, server.getWorlds().get(0).getBlockAt(0, 70, -5).getType());
		assertEquals(Material.AIR, server.getWorlds().get(0).getBlockAt(0, 60, 20).getType());
		assertEquals(Material.SANDSTONE, server.getWorlds().get(0).getBlockAt(0, 60, 19).getType());
		run("break Alice 0 70 12");
		// Breaking the other team's bed clears the blocks placed during the round.
		assertEquals("placed blocks are cleared when a bed falls", Material.AIR, server.getWorlds().get(0).getBlockAt(0, 70, -5).getType());
	}

	@Test
	public void breakingTheOtherBedScoresAndTheLastRoundEndsTheGame() throws Exception {
		mysql();
		config("rounds", 2);
		game();
		// Breaking one's own bed scores nothing.
		run("break Alice 0 70 -12");
		assertFalse("one's own bed is refused", saw("destroyed"));
		run("move Alice 0 70 11", "break Alice 0 70 12");
		assertTrue(saw("§cRed §7has destroyed the bed of §9Blue"));
		// One bed break gives 25 points, and the bed is set back afterwards.
		assertEquals(25, sql("SELECT POINTS FROM Stats WHERE UUID = '" + uuid("Alice") + "'"));
		assertAt("Alice", 70, -10);
		assertEquals(Material.BED_BLOCK, server.getWorlds().get(0).getBlockAt(0, 70, 12).getType());
		assertTrue(saw("name=§c1 §7: §90"));
		run("break Bob 0 70 -12");
		assertTrue(saw("§9Blue §7has destroyed the bed of §cRed"));
		// The second player ends with 60 points from one bed break and the win.
		assertEquals(60, sql("SELECT POINTS FROM Stats WHERE UUID = '" + uuid("Bob") + "'"));
		assertEquals(1, sql("SELECT WINS FROM Stats WHERE UUID = '" + uuid("Bob") + "'"));
		assertEquals(0, sql("SELECT WINS FROM Stats WHERE UUID = '" + uuid("Alice") + "'"));
		// Each of the two players gets one game counted.
		assertEquals(2, sql("SELECT SUM(GAMES) FROM Stats"));
		assertTrue(saw("name=§eEnd"));
		assertAt("Bob", 100, 0);
		// The server stops 200 ticks after the end, kicking both players; at 199 it is still
		// running.
		server.tick(199);
		assertTrue(saw("The server stops in §e1 §7seconds"));
		assertTrue(server.isRunning());
		server.tick(1);
		assertTrue(saw("[kick Alice]"));
		assertTrue(saw("[kick Bob]"));
		assertFalse(server.isRunning());
	}

	@Test
	public void sandstoneDropsInGameAndOnlyBuildersBreakOutside() throws Exception {
		arena();
		// A sandstone block and a chest are set before anyone joins.
		server.getWorlds().get(0).getBlockAt(5, 70, 0).setType(Material.SANDSTONE);
		server.getWorlds().get(0).getBlockAt(6, 70, 0).setType(Material.CHEST);
		run("join Alice", "break Alice 5 70 0");
		assertEquals(Material.SANDSTONE, server.getWorlds().get(0).getBlockAt(5, 70, 0).getType());
		run("join Bob");
		server.tick(200);
		run("break Bob 5 70 0", "break Bob 6 70 0");
		// In game the sandstone breaks and drops exactly one named item, while the chest is kept.
		assertEquals(Material.AIR, server.getWorlds().get(0).getBlockAt(5, 70, 0).getType());
		assertEquals(Material.CHEST, server.getWorlds().get(0).getBlockAt(6, 70, 0).getType());
		assertEquals(1, count("[drop] world 5.0 70.0 0.0 SANDSTONE x1 '§6Sandstone'"));
	}

	@Test
	public void quittingInGameEndsItAndShutsDown() throws Exception {
		game();
		run("quit Bob");
		assertTrue(saw("§eBob §7left the game."));
		// The remaining player goes back to the lobby spawn and is kicked with the game-over text
		// 200 ticks later.
		assertAt("Alice", 100, 0);
		server.tick(200);
		assertTrue(saw("[kick Alice] §8[§6MLGRush§8]§7 §cThe game is over."));
		assertFalse(server.isRunning());
	}

	@Test
	public void quittingInTheLobbyStopsTheCountdown() throws Exception {
		arena();
		run("join Alice", "join Bob");
		server.tick(60);
		run("quit Bob");
		// A quit during the countdown stops it, and 300 more ticks do not start the game.
		assertTrue(saw("not enough players"));
		server.tick(300);
		assertFalse(saw("starts now"));
	}
}
