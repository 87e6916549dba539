/*
 * Reacts to a player quitting according to the shared game state. Mid-match it resets every online
 * player to spawn, sets the state to END and runs a one-second countdown that kicks everyone and
 * shuts the server down at zero. In the lobby, with two players counted online, it cancels
 * Join_Listener's start task; otherwise the quit message is suppressed.
 */
package de.mr.listeners;

import de.mr.commands.Locations;
import de.mr.extras.State;
import de.mr.extras.Var;
import de.mr.main.MLGRush;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Leave_Listener implements Listener{
	
	/**
	 * Remaining countdown seconds, shared between onLeave and the repeating task it schedules.
	 */
	private static Integer countend;
	
	File file = new File("plugins//MLGRush//config.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	@EventHandler
	public void onLeave(PlayerQuitEvent e) {
		if (Var.state == State.INGAME) {
			e.setQuitMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "quitmessage", file).replaceAll("PLAYER", e.getPlayer().getName()) + "");
			
			Bukkit.getOnlinePlayers().forEach(players-> {
				players.teleport(Locations.getSpawn());
				players.setHealth(20);
				players.getInventory().clear();
			});
			
			// Switching to END here means further quits during the countdown reach the last branch
			// and get no quit message.
			Var.state = State.END;
			
			Bukkit.getOnlinePlayers().forEach(players-> Join_Listener.setScoreboard(players));
			
			countend = 10;
			Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "endcountdown1", file) + "");
			
			Bukkit.getScheduler().scheduleSyncRepeatingTask(MLGRush.getInstance(), new Runnable() {			
				@Override
				public void run() {
					// Starting from 10, the first run after one second shows 9, and the tenth run
					// reaches 0 and ends the server.
					countend--;
					if (countend == 0) {
						Bukkit.getOnlinePlayers().forEach(players-> players.kickPlayer(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "endcountdown3", file) + ""));
						Bukkit.shutdown();
					} else {
						Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "endcountdown2", file).replaceAll("COUNT", countend + "") + "");
						Bukkit.getOnlinePlayers().forEach(players-> players.playSound(players.getLocation(), Sound.CLICK, 2, 2));
					}
				}
			}, 20, 20);			
		} else if (Var.state == State.LOBBY) {
			e.setQuitMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "quitmessage", file).replaceAll("PLAYER", e.getPlayer().getName()) + "");
			if (Bukkit.getOnlinePlayers().size() == 2) {
				Bukkit.getScheduler().cancelTask(Join_Listener.TaskID);
				Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "enoughplayer", file));
			}
		} else {
			e.setQuitMessage(null);
		}
	}

}
