// Part of the stand-in for the Minecraft server (stubs/, see README): not the real API.
package org.bukkit.enchantments;

public class Enchantment {

	public static final Enchantment KNOCKBACK = new Enchantment("KNOCKBACK");

	private final String name;

	private Enchantment(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
