// Part of the stand-in for the Minecraft server (stubs/, see README): not the real API.
package net.minecraft.server.v1_8_R3;

public class IScoreboardCriteria {

	/** The dummy criteria: scores are set by hand. */
	public static final IScoreboardCriteria b = new IScoreboardCriteria();
}
