/*
 * During a match each placed block's location is recorded and placements at or beyond the
 * configured build range from a reference location are cancelled; outside a match only players in
 * Var.build may place.
 */
package de.mr.listeners;

import de.mr.commands.Locations;
import de.mr.extras.State;
import de.mr.extras.Var;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class Place_Listener implements Listener{
	
	File file = new File("plugins//MLGRush//config.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e) {
		if (Var.state == State.INGAME) {
			// Recorded before the range check, so cancelled placements are listed too.
			Var.blocks.add(e.getBlock().getLocation());
			if (e.getBlock().getLocation().distance(Locations.getHigh(Join_Listener.endnumber)) >= Var.getConfigEditINTEGER(cfg, "buildrange", file)) {
				e.setCancelled(true);
			}
		}
		if (Var.state != State.INGAME && !Var.build.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}

}
