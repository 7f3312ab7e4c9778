// Stand-in of the server's start: loads the plug-in that plugin.yml names from plugins/ and runs
// 20 ticks a second, carrying out one line of standard input before each tick.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.function.Function;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class Start {
	public static final Map<String, Function<Player, Event>> ACTS = Map.of("break", BlockBreakEvent::new,
			"place", BlockPlaceEvent::new, "interact", PlayerInteractEvent::new, "pickup", PlayerPickupItemEvent::new,
			"drop", PlayerDropItemEvent::new, "entity", PlayerInteractEntityEvent::new, "damage",
			EntityDamageEvent::new, "move", PlayerMoveEvent::new);

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		while (!server.down) {
			if (in.ready()) {
				try {
					run(server, in.readLine().trim());
				} catch (RuntimeException e) {
					System.out.println("Error: " + e);
				}
			}
			server.getScheduler().tick();
			Thread.sleep(50);
		}
		server.disable();
		System.out.println("Server stopped");
	}

	static void run(Server server, String line) {
		String[] w = line.split(" ", 3);
		switch (w[0]) {
		case "stop" -> server.shutdown();
		case "reload" -> {
			server.disable();
			if (!server.down) {
				// Re-enables the same plug-in object with its fields intact, where Bukkit's reload
				// loads fresh instances.
				server.enable();
			}
		}
		case "join" -> server.join(w[1], w[2]);
		case "perm" -> server.player(w[1]).addAttachment(null, w[2], true);
		case "chat" -> server.chat(online(server, w[1]), w[2]);
		case "act" -> {
			Event e = ACTS.get(w[2]).apply(online(server, w[1]));
			server.getPluginManager().callEvent(e);
			System.out.println(w[2] + (e.isCancelled() ? " cancelled" : " done"));
		}
		default -> server.dispatchCommand(server.getConsoleSender(), line);
		}
	}

	static Player online(Server server, String name) {
		return server.getOnlinePlayers().stream().filter(p -> p.getName().equals(name)).findFirst()
				.orElseThrow(() -> new IllegalArgumentException(name + " is not online"));
	}
}
