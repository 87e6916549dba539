// Part of the stand-in for the Minecraft server (stubs/, see README): not the real API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockPlaceEvent extends BlockEvent {

	public BlockPlaceEvent(Block block, Player player) {
		super(block, player);
	}
}
