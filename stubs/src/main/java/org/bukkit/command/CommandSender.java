// Stand-in of the server API: whoever sends commands and gets messages, the console or a player.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class CommandSender {
	final String name;
	boolean op;
	final Map<String, Boolean> nodes = new HashMap<>();
	public final List<String> messages = new ArrayList<>();

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean hasPermission(String node) {
		return nodes.getOrDefault(node, op);
	}

	// The latest setting of a node wins; one set to false is denied even to an op.
	public void addAttachment(JavaPlugin plugin, String node, boolean value) {
		// Accepts a null plugin and returns no attachment, where Bukkit rejects a null plugin and
		// returns one.
		nodes.put(node, value);
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[to " + name + "] " + message);
	}
}
