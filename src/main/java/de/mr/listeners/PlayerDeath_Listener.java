package de.mr.listeners;

import de.mr.extras.State;
import de.mr.extras.Var;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * Nobody dies: falling below the high point is the only way to lose a life. Outside the game a
 * player takes no damage; in game a hit does no damage but still lands, so the stick knocks back.
 */
public class PlayerDeath_Listener implements Listener {

	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		// Other entities take damage as usual.
		if (!(e.getEntity() instanceof Player)) {
			return;
		}
		if (Var.state == State.INGAME) {
			// Damage 0 keeps the event, so the hit's knockback still applies while health stays
			// full.
			e.setDamage(0);
		} else {
			e.setCancelled(true);
		}
	}
}
