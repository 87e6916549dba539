// Part of the stand-in for the Minecraft server (stubs/, see README): not the real API.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutScoreboardDisplayObjective implements Packet<Object> {

	private final int slot;
	private final String name;

	public PacketPlayOutScoreboardDisplayObjective(int slot, ScoreboardObjective objective) {
		this.slot = slot;
		this.name = objective.getName();
	}

	@Override
	public String toString() {
		return "ScoreboardDisplayObjective slot=" + slot + " name=" + name;
	}
}
