package de.mr.listeners;

import org.bukkit.event.Listener;

public class PlayerDeath_Listener implements Listener {
}
