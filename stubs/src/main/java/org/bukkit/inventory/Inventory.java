// Part of the stand-in for the Minecraft server (stubs/, see README): not the real API.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

/**
 * Bukkit's Inventory is an interface, and here it is a plain class backed by an array.
 */
public class Inventory {

	protected final ItemStack[] contents;
	private final String title;

	public Inventory(int size, String title) {
		contents = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return contents.length;
	}

	public ItemStack getItem(int slot) {
		return contents[slot];
	}

	public void setItem(int slot, ItemStack item) {
		contents[slot] = item;
	}

	public boolean contains(Material type) {
		return Arrays.stream(contents).anyMatch(item -> item != null && item.getType() == type);
	}

	public void remove(Material type) {
		for (int i = 0; i < contents.length; i++) {
			if (contents[i] != null && contents[i].getType() == type) {
				contents[i] = null;
			}
		}
	}

	public void clear() {
		Arrays.fill(contents, null);
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < contents.length; i++) {
			if (contents[i] != null) {
				text.append(" ").append(i).append("=").append(contents[i]);
			}
		}
		return text.toString();
	}
}
