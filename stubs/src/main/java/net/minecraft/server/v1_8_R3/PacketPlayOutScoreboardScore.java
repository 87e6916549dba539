// Part of the stand-in for the Minecraft server (stubs/, see README): not the real API.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutScoreboardScore implements Packet<Object> {

	private final String name, objective;
	private final int score;

	public PacketPlayOutScoreboardScore(ScoreboardScore score) {
		this.name = score.name;
		this.objective = score.objective.getName();
		this.score = score.score;
	}

	@Override
	public String toString() {
		return "ScoreboardScore objective=" + objective + " score=" + score + " name=" + name;
	}
}
