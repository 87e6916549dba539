// Part of the stand-in for the Minecraft server (stubs/, see README): not the real API.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutSpawnEntityLiving implements Packet<Object> {

	private final String text;

	public PacketPlayOutSpawnEntityLiving(EntityArmorStand stand) {
		text = "SpawnEntityLiving ArmorStand " + stand.x + " " + stand.y + " " + stand.z + " invisible=" + stand.invisible
				+ " customNameVisible=" + stand.customNameVisible + " customName=" + stand.customName;
	}

	@Override
	public String toString() {
		return text;
	}
}
