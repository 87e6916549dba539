package de.mr.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;

/** The plain arena rules: no hunger, and no dropping of the items the plugin hands out. */
public class Classic_Listener implements Listener {

	@EventHandler
	public void onFoodLevelChange(FoodLevelChangeEvent e) {
		// Cancelled for every player in every state, so the food level never changes.
		e.setCancelled(true);
	}

	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		// Refused in every state, for builders too.
		e.setCancelled(true);
	}
}
