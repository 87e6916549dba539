// Part of the stand-in for the Minecraft server (stubs/, see README): not the real API.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class Inventory {

	protected final ItemStack[] contents;

	public Inventory(int size) {
		contents = new ItemStack[size];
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
