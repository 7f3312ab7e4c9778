// Stand-in of the server API: whoever sends commands and gets messages, the console or a player.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.plugin.java.JavaPlugin;

public class CommandSender {
	final String name;
	boolean op;
	public final Set<String> nodes = new HashSet<>();
	public final List<String> messages = new ArrayList<>();
	final Set<String> denied = new HashSet<>();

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
		return !denied.contains(node) && (op || nodes.contains(node));
	}

	// The latest setting of a node wins; one set to false is denied even to an op.
	public void addAttachment(JavaPlugin plugin, String node, boolean value) {
		(value ? nodes : denied).add(node);
		(value ? denied : nodes).remove(node);
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[to " + name + "] " + message);
	}
}
