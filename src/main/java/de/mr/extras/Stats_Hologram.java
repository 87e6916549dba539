package de.mr.extras;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Stats_Hologram {

	public Stats_Hologram(String[] lines, Location location) {
	}

	public void showPlayerStats(Player p) {
	}
}
