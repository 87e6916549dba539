// Part of the stand-in for the Minecraft server (stubs/, see README): not the real API.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	/** The command of that name from plugin.yml, or null. */
	public PluginCommand getCommand(String name) {
		return getServer().getPluginCommand(name);
	}
}
