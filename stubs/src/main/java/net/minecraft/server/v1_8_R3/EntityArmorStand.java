// Part of the stand-in for the Minecraft server (stubs/, see README): not the real API.
package net.minecraft.server.v1_8_R3;

public class EntityArmorStand {

	final double x, y, z;
	boolean invisible, customNameVisible;
	String customName;

	public EntityArmorStand(WorldServer world, double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void setInvisible(boolean invisible) {
		this.invisible = invisible;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public void setCustomNameVisible(boolean customNameVisible) {
		this.customNameVisible = customNameVisible;
	}
}
