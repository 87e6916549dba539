// Part of the stand-in for the Minecraft server (stubs/, see README): not the real API.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
