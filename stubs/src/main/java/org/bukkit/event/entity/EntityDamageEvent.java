// Stand-in of the server API: an entity, here always a player, takes damage.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
	public EntityDamageEvent(Player player) {
		super(player);
	}

	/**
	 * Returns a Player, where Bukkit's getEntity returns any Entity.
	 */
	public Player getEntity() {
		return getPlayer();
	}
}
