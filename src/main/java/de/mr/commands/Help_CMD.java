/*
 * Answers /mrhelp with one line per command and sends them to any sender, the console included. It
 * ignores its arguments.
 */
package de.mr.commands;

import de.mr.extras.Var;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Help_CMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		sender.sendMessage(Var.prefix + " §e/mrset spawn§8|§ehologram §8- §7sets the lobby spawn or the stats hologram where you stand");
		sender.sendMessage(Var.prefix + " §e/mrset red§8|§eblue§8|§ehigh N §8- §7sets map N's red or blue spawn or its high point");
		sender.sendMessage(Var.prefix + " §e/mrset mapname N NAME §8- §7names map N");
		sender.sendMessage(Var.prefix + " §e/mrbuild §8- §7lets you build outside the game, or stops it");
		sender.sendMessage(Var.prefix + " §e/mrtranslate KEY TEXT §8- §7writes a text of config.yml");
		sender.sendMessage(Var.prefix + " §e/stats §8- §7shows your stats");
		sender.sendMessage(Var.prefix + " §e/mrhelp §8- §7shows this list");
		// Returning true stops Bukkit from also sending the command's usage text.
		return true;
	}
}
