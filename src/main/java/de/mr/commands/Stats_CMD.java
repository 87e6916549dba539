/*
 * Sends a player's stats as eight config texts, from header to footer. In each one PLAYER is
 * replaced by the name and COUNT by the matching number from Manager. The config is loaded once,
 * when the executor is built.
 */
package de.mr.commands;

import de.mr.extras.Var;
import de.mr.mysql.Manager;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/** Sends the player's stats, the lines filled as Join_Listener fills its hologram. */
public class Stats_CMD implements CommandExecutor {

	File file = new File("plugins//MLGRush//config.yml");
	/**
	 * Since this is loaded only once, a text changed later by /mrtranslate shows here only after
	 * the executor is built again.
	 */
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Var.prefix + " §cOnly a player has stats§8.");
			return true;
		}
		Player p = (Player) sender;
		String uuid = p.getUniqueId().toString();
		int games = Manager.getGames(uuid, p.getName());
		int wins = Manager.getWins(uuid, p.getName());
		String[] keys = { "statsheadertext", "statsline1", "statsline2", "statsline3", "statsline4", "statsline5", "statsline6", "statsfootertext" };
		// Counts line up with keys by index. Losses are games minus wins, so 3 games and 1 win
		// give 2. The header and footer get an empty COUNT.
		Object[] counts = { "", "", games, wins, games - wins, Manager.getPoints(uuid, p.getName()), Manager.getRanking(uuid, p.getName()), "" };
		for (int i = 0; i < keys.length; i++) {
			p.sendMessage(Var.prefix + " " + Var.getConfigEditSTRING(cfg, keys[i], file).replaceAll("PLAYER", p.getName()).replaceAll("COUNT", counts[i] + ""));
		}
		return true;
	}
}
