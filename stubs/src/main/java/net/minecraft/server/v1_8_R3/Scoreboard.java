// Part of the stand-in for the Minecraft server (stubs/, see README): not the real API.
package net.minecraft.server.v1_8_R3;

public class Scoreboard {

	/**
	 * Nothing is kept here, so a reused name passes; the server's Scoreboard throws on one.
	 */
	public ScoreboardObjective registerObjective(String name, IScoreboardCriteria criteria) {
		return new ScoreboardObjective(name);
	}
}
