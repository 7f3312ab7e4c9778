// Stand-in of the server API: a player picks up an item.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerPickupItemEvent extends Event {
	/**
	 * Has no picked-up item, unlike Bukkit's.
	 */
	public PlayerPickupItemEvent(Player player) {
		super(player);
	}
}
