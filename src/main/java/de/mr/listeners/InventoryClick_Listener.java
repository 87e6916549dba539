package de.mr.listeners;

import org.bukkit.event.Listener;

public class InventoryClick_Listener implements Listener {
}
