// Stand-in of the server API: a player interacts with an entity.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerInteractEntityEvent extends Event {
	/**
	 * Has no clicked entity, unlike Bukkit's.
	 */
	public PlayerInteractEntityEvent(Player player) {
		super(player);
	}
}
