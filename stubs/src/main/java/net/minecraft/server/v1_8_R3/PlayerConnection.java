// Part of the stand-in for the Minecraft server (stubs/, see README): not the real API.
package net.minecraft.server.v1_8_R3;

import org.bukkit.Bukkit;

public class PlayerConnection {

	private final String name;

	public PlayerConnection(String name) {
		this.name = name;
	}

	/** Prints the packet with its fields, as the player's client would get it. */
	public void sendPacket(Packet<?> packet) {
		Bukkit.getServer().out("[packet " + name + "] " + packet);
	}
}
