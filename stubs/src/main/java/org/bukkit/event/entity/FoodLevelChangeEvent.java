// Part of the stand-in for the Minecraft server (stubs/, see README): not the real API.
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event {

	private final int foodLevel;
	private boolean cancelled;

	public FoodLevelChangeEvent(HumanEntity entity, int foodLevel) {
		// The entity is dropped; Bukkit keeps it for getEntity.
		this.foodLevel = foodLevel;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
