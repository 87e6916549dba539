package de.mr.listeners;

import org.bukkit.event.Listener;

public class Classic_Listener implements Listener {
}
