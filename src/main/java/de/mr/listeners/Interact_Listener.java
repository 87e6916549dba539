package de.mr.listeners;

import org.bukkit.event.Listener;

public class Interact_Listener implements Listener {
}
