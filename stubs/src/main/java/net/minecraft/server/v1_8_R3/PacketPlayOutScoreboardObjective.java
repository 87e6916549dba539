// Part of the stand-in for the Minecraft server (stubs/, see README): not the real API.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutScoreboardObjective implements Packet<Object> {

	private final String name, displayName;
	private final int mode;

	/** Mode 0 creates the objective, 1 removes it; the display name is taken now. */
	public PacketPlayOutScoreboardObjective(ScoreboardObjective objective, int mode) {
		this.name = objective.getName();
		this.displayName = objective.getDisplayName();
		this.mode = mode;
	}

	@Override
	public String toString() {
		return "ScoreboardObjective name=" + name + " displayName=" + displayName + " mode=" + mode;
	}
}
