package de.mr.extras;

import de.mr.listeners.Join_Listener;

import net.minecraft.server.v1_8_R3.EntityArmorStand;
import net.minecraft.server.v1_8_R3.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Player;

/**
 * Floating text for one player: each line an invisible armor stand with a visible name, the first
 * on top at the location, each 0.25 lower than the one before, sent to that player alone.
 */
public class Stats_Hologram {

	private final String[] lines;
	private final Location location;

	public Stats_Hologram(String[] lines, Location location) {
		this.lines = lines;
		this.location = location;
	}

	public void showPlayerStats(Player p) {
		// The cast needs the location's world loaded in this server.
		WorldServer world = ((CraftWorld) location.getWorld()).getHandle();
		for (int i = 0; i < lines.length; i++) {
			// Line i sits i * 0.25 below the location: with 8 lines from y 102 the last is at
			// 100.25.
			EntityArmorStand stand = new EntityArmorStand(world, location.getX(), location.getY() - i * 0.25, location.getZ());
			stand.setInvisible(true);
			stand.setCustomName(lines[i]);
			stand.setCustomNameVisible(true);
			// Only a spawn packet reaches this player; the stand is not added to the world, so no
			// other player sees it.
			Join_Listener.sendPacket(p, new PacketPlayOutSpawnEntityLiving(stand));
		}
	}
}
