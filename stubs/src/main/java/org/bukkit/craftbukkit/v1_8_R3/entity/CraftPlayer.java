// Part of the stand-in for the Minecraft server (stubs/, see README): not the real API.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftPlayer implements Player {

	private final String name;
	private final UUID uuid;
	private final EntityPlayer handle;
	private final PlayerInventory inventory = new PlayerInventory();
	private Location location;
	private double health = 20;
	private int foodLevel = 20;
	private GameMode gameMode = GameMode.SURVIVAL;
	private Inventory open;
	private ItemStack cursor;

	/** The offline-mode UUID: the same name always gets the same UUID. */
	public CraftPlayer(String name, Location location) {
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.handle = new EntityPlayer(name);
		this.location = location;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	private void out(String what, Object text) {
		Bukkit.getServer().out("[" + what + " " + name + "] " + text);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		return uuid;
	}

	@Override
	public void sendMessage(String message) {
		out("message", message);
	}

	/**
	 * This always succeeds and fires no teleport event, where Bukkit fires one and returns false
	 * if it is cancelled.
	 */
	@Override
	public boolean teleport(Location location) {
		this.location = Objects.requireNonNull(location, "location");
		out("teleport", location);
		return true;
	}

	/** The player walks there: no event, no output. */
	public void move(Location location) {
		this.location = location;
	}

	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public double getHealth() {
		return health;
	}

	/**
	 * There is no range check here, where Bukkit throws for health below zero or above the
	 * maximum.
	 */
	@Override
	public void setHealth(double health) {
		this.health = health;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	@Override
	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	@Override
	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * Only the sound is printed, and the location, volume and pitch are ignored.
	 */
	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		out("sound", sound);
	}

	@Override
	public void kickPlayer(String message) {
		out("kick", message);
		Bukkit.getServer().quit(this);
	}

	/**
	 * No inventory open event is fired here, unlike Bukkit.
	 */
	@Override
	public void openInventory(Inventory inventory) {
		closeInventory();
		open = inventory;
		out("open", inventory.getTitle() + inventory);
	}

	/** Closes the open inventory; an item on the cursor goes back into the player's inventory. */
	@Override
	public void closeInventory() {
		if (open != null) {
			Inventory closed = open;
			open = null;
			Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
			out("close", closed.getTitle());
			for (int i = 0; cursor != null && i < inventory.getSize(); i++) {
				if (inventory.getItem(i) == null) {
					inventory.setItem(i, cursor);
					cursor = null;
				}
			}
		}
	}

	/** A click on a slot of the open inventory: unless cancelled, the slot and the cursor swap. */
	public void click(int slot) {
		if (open != null) {
			InventoryClickEvent event = new InventoryClickEvent(this, open, slot);
			Bukkit.getServer().getPluginManager().callEvent(event);
			if (!event.isCancelled()) {
				ItemStack item = open.getItem(slot);
				open.setItem(slot, cursor);
				cursor = item;
			}
		}
	}
}
