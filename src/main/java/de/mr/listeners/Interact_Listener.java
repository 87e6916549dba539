package de.mr.listeners;

import de.mr.commands.Locations;
import de.mr.extras.Items;
import de.mr.extras.Var;
import de.mr.mysql.Manager;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;

/**
 * A right click with the vote item opens the map vote, one with the inventory item the kit
 * layout. The click itself is cancelled, so the empty map does not become a map.
 */
public class Interact_Listener implements Listener {

	File file = new File("plugins//MLGRush//config.yml");
	/**
	 * Loaded once when the listener is made; renamed items in config.yml apply after a restart.
	 */
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// Only right clicks with an item in hand; left clicks and empty hands pass untouched.
		if ((e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) || e.getItem() == null) {
			return;
		}
		// An item without a custom name gives null, which matches neither name below.
		String name = e.getItem().getItemMeta().getDisplayName();
		// Items are told apart by display name alone, so any item carrying the vote name opens the
		// vote.
		if (Var.getConfigEditSTRING(cfg, "voteitemname", file).equals(name)) {
			e.setCancelled(true);
			if (Var.voted.contains(p)) {
				p.sendMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "alreadyvoted", file));
				return;
			}
			// Map N lies in slot N - 1; maps still named "&NO MAP" are not set up and left out.
			Inventory inv = Bukkit.createInventory(null, 9, name);
			for (int i = 1; i <= 7; i++) {
				// Compared with the raw config value, before '&' is turned into '§'.
				if (!"&NO MAP".equals(cfg.get("Mapname" + i))) {
					inv.setItem(i - 1, Items.createItemmitAnzahl(Material.PAPER, 0, Locations.getMapNameByNumber(i), 1));
				}
			}
			p.openInventory(inv);
		} else if (Var.getConfigEditSTRING(cfg, "inventoryitemname", file).equals(name)) {
			e.setCancelled(true);
			String uuid = p.getUniqueId().toString();
			// The title is the item's name; InventoryClick_Listener finds this inventory by that
			// title.
			Inventory inv = Bukkit.createInventory(null, 9, name);
			// Each item goes to the player's saved slot, 0, 1 and 2 without a saved layout; two
			// equal slots would leave only the later item.
			inv.setItem(Manager.getSlot1(uuid), Items.createItemmitAnzahl(Material.STICK, 0, Var.getConfigEditSTRING(cfg, "stickname", file), 1));
			inv.setItem(Manager.getSlot2(uuid), Items.createItemmitAnzahl(Material.STONE_PICKAXE, 0, Var.getConfigEditSTRING(cfg, "pickaxename", file), 1));
			// Sandstone comes as a stack of 10.
			inv.setItem(Manager.getSlot3(uuid), Items.createItemmitAnzahl(Material.SANDSTONE, 0, Var.getConfigEditSTRING(cfg, "sandname", file), 10));
			p.openInventory(inv);
		}
	}
}
