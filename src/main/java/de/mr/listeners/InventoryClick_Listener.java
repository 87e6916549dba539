package de.mr.listeners;

import de.mr.commands.Locations;
import de.mr.extras.Var;
import de.mr.mysql.Manager;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Counts a click on a map in the vote inventory as a vote, and saves the kit layout when the
 * layout inventory is closed with all three items in it.
 */
public class InventoryClick_Listener implements Listener {

	File file = new File("plugins//MLGRush//config.yml");
	/**
	 * Loaded once when the listener is made, like the one in Interact_Listener.
	 */
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// In the layout inventory the items move freely.
		if (!Var.getConfigEditSTRING(cfg, "voteitemname", file).equals(e.getInventory().getTitle())) {
			return;
		}
		// Cancelled before anything else, so nothing can be taken out of the vote inventory, not
		// even by clicking an empty slot.
		e.setCancelled(true);
		ItemStack item = e.getCurrentItem();
		// Only the map papers count as a vote.
		if (item == null || item.getType() != Material.PAPER) {
			return;
		}
		Player p = (Player) e.getWhoClicked();
		// The map's item lies in slot N - 1.
		int map = e.getSlot() + 1;
		// Slots 0 to 6 give maps 1 to 7.
		switch (map) {
		case 1: Var.mapvote1++; break;
		case 2: Var.mapvote2++; break;
		case 3: Var.mapvote3++; break;
		case 4: Var.mapvote4++; break;
		case 5: Var.mapvote5++; break;
		case 6: Var.mapvote6++; break;
		case 7: Var.mapvote7++; break;
		}
		// From now on Interact_Listener refuses this player the vote inventory.
		Var.voted.add(p);
		p.sendMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "voted", file).replaceAll("MAP", Locations.getMapNameByNumber(map)));
		p.closeInventory();
	}

	@EventHandler
	public void onClose(InventoryCloseEvent e) {
		Inventory inv = e.getInventory();
		// Found by title, the name of the inventory item that opened it.
		if (!Var.getConfigEditSTRING(cfg, "inventoryitemname", file).equals(inv.getTitle())) {
			return;
		}
		// -1 marks an item not found in the layout inventory.
		int stick = -1, pickaxe = -1, sand = -1;
		// A later slot with the same type overwrites an earlier one, so with duplicates the last
		// slot is kept.
		for (int i = 0; i < inv.getSize(); i++) {
			ItemStack item = inv.getItem(i);
			if (item != null && item.getType() == Material.STICK) {
				stick = i;
			} else if (item != null && item.getType() == Material.STONE_PICKAXE) {
				pickaxe = i;
			} else if (item != null && item.getType() == Material.SANDSTONE) {
				sand = i;
			}
		}
		// Closed with an item taken out, the layout is not saved.
		if (stick >= 0 && pickaxe >= 0 && sand >= 0) {
			Player p = (Player) e.getPlayer();
			// Slot indices of the 9-slot layout inventory, which Interact_Listener reads back as
			// the saved layout.
			Manager.updateInventory(p.getUniqueId().toString(), stick, pickaxe, sand);
			p.sendMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "inventorysaved", file));
		}
	}
}
