/*
 * Checks that the stats hologram is sent per player, that hits land without damage only in game,
 * and that hunger and item drops are refused.
 */
package de.mr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.Test;

/** The stats hologram and the arena rules. */
public class ArenaRulesTest extends ServerTest {

	@Test
	public void theHologramShowsTheJoiningPlayersStatsToThemAlone() throws Exception {
		config("hologram", true);
		location("Hologram", 3, 102, 5);
		arena();
		run("join Alice", "join Bob");
		// Eight lines (header, six stats lines, footer), each one armor stand spawned for the
		// first player only.
		assertEquals(8, count("[packet Alice] SpawnEntityLiving"));
		assertTrue(saw("[packet Alice] SpawnEntityLiving ArmorStand 3.0 102.0 5.0 invisible=true customNameVisible=true customName=§8----- §6Stats §8-----"));
		assertTrue(saw("[packet Alice] SpawnEntityLiving ArmorStand 3.0 101.75 5.0 invisible=true customNameVisible=true customName=§7Player: §eAlice"));
		// Each line sits 0.25 lower than the one before, so the footer at index 7 is at 102 - 7 ×
		// 0.25 = 100.25.
		assertTrue(saw("[packet Bob] SpawnEntityLiving ArmorStand 3.0 100.25 5.0 invisible=true customNameVisible=true customName=§8-----------------"));
		assertTrue(saw("[packet Bob] SpawnEntityLiving ArmorStand 3.0 101.75 5.0 invisible=true customNameVisible=true customName=§7Player: §eBob"));
		// A player receives only their own name line, not the other player's.
		assertFalse(saw("[packet Alice] SpawnEntityLiving ArmorStand 3.0 101.75 5.0 invisible=true customNameVisible=true customName=§7Player: §eBob"));
	}

	@Test
	public void aHitLandsInGameWithoutDamageAndNotAtAllOutside() throws Exception {
		arena();
		run("join Alice", "join Bob", "hit Alice Bob");
		// Before the countdown ends, the hit is cancelled outright.
		assertFalse(saw("[hit Bob]"));
		// 200 ticks let the lobby countdown run out so the game starts.
		server.tick(200);
		run("hit Alice Bob");
		assertTrue(saw("[hit Bob] by Alice, damage 0.0"));
		// Damage set to 0 leaves full health of 20.
		assertEquals(20, player("Bob").getHealth(), 0);
	}

	@Test
	public void hungerAndDroppingAreRefused() throws Exception {
		game();
		run("hunger Alice", "drop Alice 0");
		assertEquals(20, ((CraftPlayer) player("Alice")).getFoodLevel());
		assertEquals(Material.STICK, slot("Alice", 0));
	}
}
