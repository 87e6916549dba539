// Part of the stand-in for the Minecraft server (stubs/, see README): not the real API.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface HumanEntity extends CommandSender, Entity {
}
