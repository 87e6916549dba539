// Part of the stand-in for the Minecraft server (stubs/, see README): not the real API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** The block events the plugin hears: a player, a block, and a cancelled flag. */
public abstract class BlockEvent extends Event {

	private final Block block;
	private final Player player;
	private boolean cancelled;

	protected BlockEvent(Block block, Player player) {
		this.block = block;
		this.player = player;
	}

	public Block getBlock() {
		return block;
	}

	public Player getPlayer() {
		return player;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
