package de.mr.commands;

import de.mr.extras.Var;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/** Puts the player into Var.build, who may then place and break outside the game, or out again. */
public class Build_CMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Var.prefix + " §cOnly a player can build§8.");
		} else if (Var.build.remove(sender)) {
			sender.sendMessage(Var.prefix + " §7You can no longer build§8.");
		} else {
			Var.build.add((Player) sender);
			sender.sendMessage(Var.prefix + " §7You can build now§8.");
		}
		return true;
	}
}
