// Part of the stand-in for the Minecraft server (stubs/, see README): not the real API.
package org.bukkit;

public enum Material {
	AIR, BED, BED_BLOCK, STICK, STONE_PICKAXE, SANDSTONE, EMPTY_MAP, CHEST, PAPER
}
