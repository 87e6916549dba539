// Part of the stand-in for the Minecraft server (stubs/, see README): not the real API.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends HumanEntity {

	UUID getUniqueId();

	boolean teleport(Location location);

	Location getLocation();

	double getHealth();

	void setHealth(double health);

	void setFoodLevel(int level);

	void setGameMode(GameMode mode);

	PlayerInventory getInventory();

	void playSound(Location location, Sound sound, float volume, float pitch);

	void kickPlayer(String message);

	void openInventory(Inventory inventory);

	void closeInventory();
}
