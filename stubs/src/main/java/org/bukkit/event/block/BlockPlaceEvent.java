// Stand-in of the server API: a player places a block.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event {
	/**
	 * Takes only the player; Bukkit's also takes the blocks and item.
	 */
	public BlockPlaceEvent(Player player) {
		super(player);
	}
}
