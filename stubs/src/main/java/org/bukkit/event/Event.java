// Stand-in of the server API: an event of a player that a listener may cancel.
package org.bukkit.event;

import org.bukkit.entity.Player;

public class Event {
	final Player player;
	/**
	 * Every event here can be cancelled; in Bukkit only Cancellable events can.
	 */
	boolean cancelled;

	public Event(Player player) {
		this.player = player;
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
