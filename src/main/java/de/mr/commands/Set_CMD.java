/*
 * Stores the arena setup for a player sender. A position goes to locations.yml through
 * Locations.setLocation, and a map name goes straight into config.yml. Each form needs an exact
 * argument count, so any other input falls through to the usage text and stores nothing.
 */
package de.mr.commands;

import de.mr.extras.Var;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * The arena setup: /mrset spawn|hologram stores the player's position as the lobby spawn or the
 * hologram's place, /mrset red|blue|high N as map N's spawns and high point, and /mrset mapname N
 * NAME names map N in config.yml.
 */
public class Set_CMD implements CommandExecutor {

	File file = new File("plugins//MLGRush//config.yml");

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Var.prefix + " §cOnly a player can set locations§8.");
			return true;
		}
		Player p = (Player) sender;
		// Only a single digit from 1 to 7 gives a map. 0 stands for no valid map, so '8' or 'x'
		// leads to the usage branch.
		int map = args.length > 1 && args[1].matches("[1-7]") ? Integer.parseInt(args[1]) : 0;
		String sub = args.length == 0 ? "" : args[0].toLowerCase();
		try {
			if (args.length == 1 && (sub.equals("spawn") || sub.equals("hologram"))) {
				Locations.setLocation(sub.equals("spawn") ? "Spawn" : "Hologram", p.getLocation());
			} else if (args.length == 2 && map != 0 && (sub.equals("red") || sub.equals("blue") || sub.equals("high"))) {
				// Capitalises the subcommand and appends the map, so 'red 3' becomes the key Red3,
				// which Locations.getRed(3) reads.
				Locations.setLocation(sub.substring(0, 1).toUpperCase() + sub.substring(1) + map, p.getLocation());
			} else if (args.length > 2 && map != 0 && sub.equals("mapname")) {
				YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				// The name is every argument after the number, joined by spaces. For example,
				// 'mapname 1 &aCastle Hill' stores '&aCastle Hill', and its colour codes are
				// turned only when it is read.
				cfg.set("Mapname" + map, String.join(" ", Arrays.copyOfRange(args, 2, args.length)));
				cfg.save(file);
			} else {
				p.sendMessage(Var.prefix + " §cUsage§8: §7/mrset spawn§8|§7hologram§8|§7red N§8|§7blue N§8|§7high N§8|§7mapname N NAME §8(§7N from 1 to 7§8)");
				return true;
			}
		} catch (IOException e) {
			p.sendMessage(Var.prefix + " §cThe setting could not be saved§8: §c" + e.getMessage());
			return true;
		}
		// Reached only after a save succeeds, and echoes the arguments as typed.
		p.sendMessage(Var.prefix + " §a" + String.join(" ", args) + " §7is set§8.");
		return true;
	}
}
