/*
 * Builds an item stack of a material, data value and count, and gives it a display name.
 */
package de.mr.extras;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Items {

	public static ItemStack createItemmitAnzahl(Material material, int subId, String displayName, int anzahl) {
		ItemStack item = new ItemStack(material, anzahl, (short) subId);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(displayName);
		item.setItemMeta(meta);
		return item;
	}
}
