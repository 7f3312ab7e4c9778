// Stand-in of the server: players, console, commands, events, ticks and the one plug-in it loads.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final List<Player> players = new ArrayList<>();
	final Map<String, Player> known = new HashMap<>();
	final CommandSender console = new CommandSender("console");
	final PluginManager manager = new PluginManager();
	final BukkitScheduler scheduler = new BukkitScheduler();
	public JavaPlugin plugin;
	Map<String, Object> commands;
	public boolean down;
	boolean enabled;

	public Server() {
		Bukkit.server = this;
		console.setOp(true);
	}

	public JavaPlugin load(File folder) throws ReflectiveOperationException {
		Map<String, Object> yml = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(folder, (String) yml.get("name"));
		commands = (Map<String, Object>) yml.get("commands");
		enable();
		return plugin;
	}

	public void enable() {
		enabled = true;
		plugin.onEnable();
	}

	public void disable() {
		if (enabled) {
			enabled = false;
			plugin.onDisable();
			manager.listeners.clear();
			scheduler.tasks.clear();
		}
	}

	public Player player(String name) {
		return known.computeIfAbsent(name, Player::new);
	}

	public Player join(String name, String ip) {
		Player p = player(name);
		p.address = new java.net.InetSocketAddress(ip, 25565);
		players.add(p);
		System.out.println(name + " joined from " + ip);
		manager.callEvent(new PlayerJoinEvent(p));
		return p;
	}

	public void chat(Player p, String text) {
		boolean command = text.startsWith("/");
		Event e = command ? new PlayerCommandPreprocessEvent(p, text) : new AsyncPlayerChatEvent(p);
		manager.callEvent(e);
		if (e.isCancelled()) {
			System.out.println("cancelled: <" + p.getName() + "> " + text);
		} else if (command) {
			dispatchCommand(p, text.substring(1));
		} else {
			System.out.println("<" + p.getName() + "> " + text);
		}
	}

	public PluginManager getPluginManager() {
		return manager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public List<Player> getOnlinePlayers() {
		return new ArrayList<>(players);
	}

	/**
	 * Only raises the flag Start's loop checks, unlike Bukkit's shutdown, which stops the server
	 * itself.
	 */
	public void shutdown() {
		down = true;
	}

	/**
	 * Knows only plugin.yml's commands, passed to onCommand with no permission check, and op, deop
	 * and kick; Bukkit's returns a boolean and runs any registered command.
	 */
	public void dispatchCommand(CommandSender sender, String line) {
		String[] w = line.trim().split(" +");
		if (commands.containsKey(w[0])) {
			plugin.onCommand(sender, new Command(), w[0], Arrays.copyOfRange(w, 1, w.length));
		} else if (!List.of("op", "deop", "kick").contains(w[0])) {
			sender.sendMessage("Unknown command: " + w[0]);
		} else if (!sender.isOp()) {
			sender.sendMessage("You do not have permission to use " + w[0]);
		} else if (w[0].equals("kick") && !players.contains(player(w[1]))) {
			sender.sendMessage(w[1] + " is not online");
		} else if (w[0].equals("kick")) {
			player(w[1]).kickPlayer(String.join(" ", Arrays.copyOfRange(w, 2, w.length)));
		} else {
			player(w[1]).setOp(w[0].equals("op"));
			sender.sendMessage(w[1] + (w[0].equals("op") ? " is now an operator" : " is no longer an operator"));
		}
	}
}
