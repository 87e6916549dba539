/*
 * Drives the lobby items by console verbs, slot 6 opening the map vote and slot 2 the kit layout,
 * and checks the log, MySQL rows, spawn heights and kit slots.
 */
package de.mr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.junit.Test;

/** The lobby items: the map vote (slot 6) and the kit layout (slot 2). */
public class LobbyItemsTest extends ServerTest {

	/** Map N beside map 1, at x: spawns at y 80, high point at y 70. */
	private void map(int number, String name, double x) throws Exception {
		config("Mapname" + number, name);
		location("Red" + number, x, 80, -10);
		location("Blue" + number, x, 80, 10);
		location("High" + number, x, 70, 0);
	}

	/**
	 * Map 2 is written before arena() starts the server, so both maps are on disk when the plugin
	 * enables.
	 */
	private void twoMaps() throws Exception {
		map(2, "&bDesert", 500);
		arena();
		run("join Alice", "use Alice 6");
		assertTrue(saw("[open Alice] §eMap vote 0=PAPER x1 '§aCastle' 1=PAPER x1 '§bDesert'"));
	}

	@Test
	public void bothVotesForOneMapStartTheGameOnIt() throws Exception {
		twoMaps();
		run("click Alice 1", "join Bob", "use Bob 6", "click Bob 1");
		assertTrue(saw("[message Bob] §8[§6MLGRush§8]§7 §7You voted for §e§bDesert§7."));
		assertTrue(saw("[close Bob] §eMap vote"));
		server.tick(200);
		assertTrue(saw("§bDesert §7was chosen."));
		// Map 2 spawns at y 80 and map 1 at y 70, so y 80 proves map 2 was used.
		assertAt("Alice", 80, -10);
		assertAt("Bob", 80, 10);
	}

	@Test
	public void oneVoteEachGivesOneOfTheTwoAndASecondVoteIsRefused() throws Exception {
		twoMaps();
		// Slot 3 holds no map and casts no vote; reusing slot 6 after the vote is refused without
		// reopening the menu.
		run("click Alice 3", "click Alice 0", "use Alice 6", "join Bob", "use Bob 6", "click Bob 1");
		assertTrue(saw("[message Alice] §8[§6MLGRush§8]§7 §cYou have already voted."));
		assertEquals(1, count("[open Alice]"));
		assertEquals(1, count("[message Alice] §8[§6MLGRush§8]§7 §7You voted for"));
		server.tick(200);
		// One vote each ties, so exactly one chosen message must appear.
		assertTrue(saw("§aCastle §7was chosen.") ^ saw("§bDesert §7was chosen."));
	}

	@Test
	public void aSingleVoteForMapSevenWins() throws Exception {
		map(7, "&eJungle", 700);
		arena();
		// The vote slot is the map number minus one: slot 6 picks map 7 as slot 1 picked map 2.
		run("join Alice", "use Alice 6", "click Alice 6", "join Bob");
		server.tick(200);
		assertTrue(saw("§eJungle §7was chosen."));
		assertAt("Alice", 80, -10);
	}

	@Test
	public void aSavedLayoutIsWhereTheNextGamesKitLands() throws Exception {
		mysql();
		arena();
		run("join Alice", "use Alice 2", "click Alice 0", "click Alice 8", "close Alice");
		assertTrue(saw("[message Alice] §8[§6MLGRush§8]§7 §7Your inventory layout is saved."));
		assertEquals(8, sql("SELECT SLOT1 FROM Inventory WHERE UUID = '" + uuid("Alice") + "'"));
		run("use Alice 2", "click Alice 1", "close Alice");
		assertEquals(1, count("layout is saved"));
		assertEquals(1, sql("SELECT SLOT2 FROM Inventory WHERE UUID = '" + uuid("Alice") + "'"));
		run("join Bob");
		server.tick(200);
		// Stick at 8 and pickaxe at 1 match the stored SLOT1 and SLOT2 values.
		assertEquals(Material.STICK, slot("Alice", 8));
		assertEquals(Material.STONE_PICKAXE, slot("Alice", 1));
		assertEquals(Material.SANDSTONE, slot("Alice", 2));
	}
}
