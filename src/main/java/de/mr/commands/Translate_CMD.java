/*
 * Overwrites a text in config.yml for any sender. KEY must already hold a string, so unknown keys
 * and number or boolean settings such as rounds are refused. TEXT is every later argument joined
 * by spaces. The file is reloaded on each call, and the change is only saved, not pushed into
 * values already loaded.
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

/** /mrtranslate KEY TEXT: writes TEXT under a text's KEY in config.yml, read from the next start. */
public class Translate_CMD implements CommandExecutor {

	File file = new File("plugins//MLGRush//config.yml");

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Fewer than two arguments means no text, as in '/mrtranslate quitmessage'.
		if (args.length < 2 || !(cfg.get(args[0]) instanceof String)) {
			sender.sendMessage(Var.prefix + " §cUsage§8: §7/mrtranslate KEY TEXT §8(§7KEY is a text of config.yml§8)");
			return true;
		}
		cfg.set(args[0], String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
		try {
			cfg.save(file);
			sender.sendMessage(Var.prefix + " §a" + args[0] + " §7is saved and applies from the next start§8.");
		} catch (IOException e) {
			sender.sendMessage(Var.prefix + " §c" + args[0] + " could not be saved§8: §c" + e.getMessage());
		}
		return true;
	}
}
