// Part of the stand-in for the Minecraft server (stubs/, see README): not the real API.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {

	private final String name;
	private final Map<String, Block> blocks = new HashMap<>();
	private long time;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block(this, x, y, z));
	}

	/**
	 * This only prints; Bukkit spawns and returns an Item.
	 */
	public void dropItemNaturally(Location location, ItemStack item) {
		Bukkit.server.out("[drop] " + location + " " + item);
	}
}
