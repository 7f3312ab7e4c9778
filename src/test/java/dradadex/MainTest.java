/*
 * Runs the plug-in end to end on Server: each test builds a new Server over a fresh temporary
 * folder, which loads and enables the plug-in, then joins players, sends chat and commands and
 * advances ticks by hand. Checks read what players and the console were sent, files under the
 * DASecurity data folder, and op and permission state. Settings are changed on filemanager's
 * in-memory objects, which the plug-in reads directly, so most tests need no save.
 */
package dradadex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.Start;

class MainTest {
	/**
	 * Ends with the space the plug-in puts between prefix and text, so PREFIX + text matches a
	 * whole message.
	 */
	static final String PREFIX = "§8[§eDASecurity§8] ";
	@TempDir
	File dir;
	File data;
	Server server;
	CommandSender console;

	@BeforeEach
	void start() throws Exception {
		// The static ipd outlives each Server, so clearing it keeps one test's state out of the
		// next.
		JoinCheck.ipd.clear();
		server = new Server();
		server.load(dir);
		console = server.getConsoleSender();
		data = new File(dir, "DASecurity");
	}

	void whitelist(String... entries) {
		// Only the in-memory list changes; whitelist.yml on disk is left as copied.
		filemanager.wl().set("whitelist", List.of(entries));
	}

	void ticks(int n) {
		for (int i = 0; i < n; i++) {
			// One call is one tick; at Start's 20 ticks a second, ticks(20) is one second.
			server.getScheduler().tick();
		}
	}

	static String last(CommandSender s) {
		return s.messages.get(s.messages.size() - 1);
	}

	@Test
	void startCopiesFilesRegistersListenersAndChecksMode() throws Exception {
		for (String f : List.of("config.yml", "whitelist.yml", "CMDBlocked.yml", "logip.txt")) {
			assertTrue(new File(data, f).exists(), f);
		}
		// The list comparison also fixes the order in which listeners are registered.
		assertEquals(List.of(JoinCheck.class, Chat.class, cancel.class),
				server.getPluginManager().listeners.stream().map(Object::getClass).toList());
		assertEquals(1, server.getScheduler().tasks.size());
		// Saved so the second Server, loading the same folder, reads 4 back instead of the
		// default.
		filemanager.cf().set("Mode", 4);
		filemanager.save();
		server = new Server();
		server.load(dir);
		assertEquals(4, filemanager.cf().getInt("Mode"));
		assertEquals(PREFIX + "§cInvalid mode, change it and reload config!", last(server.getConsoleSender()));
		assertTrue(server.getScheduler().tasks.isEmpty());
	}

	@Test
	void joinDeopsOpNotWhitelisted() {
		server.player("Steve").setOp(true);
		Player steve = server.join("Steve", "127.0.0.2");
		assertFalse(steve.isOp());
		assertEquals("kicked: §cYou may not be an operator here", last(steve));
	}

	@Test
	void joinKeepsWhitelistedOpByUuidOrName() {
		Player alex = server.player("Alex"), steve = server.player("Steve");
		// UUID string for Alex, plain name for Steve: the join check accepts both.
		whitelist(alex.getUniqueId().toString(), "Steve");
		alex.setOp(true);
		steve.setOp(true);
		server.join("Alex", "127.0.0.2");
		server.join("Steve", "127.0.0.3");
		assertTrue(alex.isOp() && steve.isOp());
	}

	@Test
	void joinFromAnotherAddressHoldsAndKicks() throws Exception {
		whitelist("Steve");
		Player steve = server.join("Steve", "127.0.0.2");
		assertEquals("127.0.0.2", YamlConfiguration.loadConfiguration(new File(data, "whitelist.yml")).getString("IP.Steve"));
		server.dispatchCommand(console, "kick Steve");
		// Drops the kick message so the size check below counts only what the hold sends.
		steve.messages.clear();
		server.join("Steve", "127.0.0.3");
		assertEquals(PREFIX + "§cSteve joined from another address: 127.0.0.3", last(console));
		assertTrue(Files.readString(new File(data, "logip.txt").toPath()).startsWith("[127.0.0.3] Steve ["));
		assertEquals(PotionEffectType.BLINDNESS, steve.getActivePotionEffects().get(0).getType());
		// The trailing space comes from sendTitle joining title and subtitle with a space.
		ticks(10);
		assertEquals(List.of("title: §cThis account is bound to another address "), steve.messages);
		// Still online at 149 ticks with 11 messages; the kick lands on tick 150 (10 + 139 + 1).
		ticks(139);
		assertEquals("title: §c§l▒▒▒▒▒▒▒▒▒▒ ", last(steve));
		assertEquals(11, steve.messages.size());
		assertTrue(server.players.contains(steve));
		ticks(1);
		assertFalse(server.players.contains(steve));
		assertTrue(steve.getActivePotionEffects().isEmpty());
		assertEquals("kicked: " + PREFIX + "§cThis account is bound to another address", last(steve));
	}

	@Test
	void joinFromStoredAddressIsNotHeld() {
		whitelist("Steve");
		filemanager.wl().set("IP.Steve", "127.0.0.2");
		Player steve = server.join("Steve", "127.0.0.2");
		// 150 ticks covers the whole hold timed in the previous test.
		ticks(150);
		assertTrue(server.players.contains(steve));
		assertTrue(steve.messages.isEmpty());
	}

	@Test
	void heldPlayerIsFrozenOthersAreNot() {
		whitelist("Steve");
		filemanager.wl().set("IP.Steve", "127.0.0.2");
		Player steve = server.join("Steve", "127.0.0.3"), alex = server.join("Alex", "127.0.0.4");
		List<Function<Player, Event>> events = new ArrayList<>(Start.ACTS.values());
		events.add(AsyncPlayerChatEvent::new);
		// Non-whitelisted Alex may still run /help, so it is not on the default blocked list.
		events.add(p -> new PlayerCommandPreprocessEvent(p, "/help"));
		for (Function<Player, Event> make : events) {
			Event held = make.apply(steve), free = make.apply(alex);
			server.getPluginManager().callEvent(held);
			server.getPluginManager().callEvent(free);
			assertTrue(held.isCancelled(), held.getClass().getName());
			assertFalse(free.isCancelled(), free.getClass().getName());
		}
	}

	@Test
	void sweepDeopsOps() {
		Player alex = server.join("Alex", "127.0.0.2");
		alex.setOp(true);
		ticks(1);
		assertFalse(alex.isOp());
		assertEquals("kicked: §cYou may not be an operator here", last(alex));
	}

	@Test
	void sweepDeopsHoldersOfCheckedNodes() {
		Player alex = server.join("Alex", "127.0.0.2");
		// Alex is not op, so only the node sets off the sweep.
		alex.addAttachment(null, "das.admin", true);
		ticks(1);
		assertEquals("kicked: §cYou may not be an operator here", last(alex));
		assertFalse(alex.hasPermission("das.admin"));
	}

	@Test
	void dasShowsHelp() {
		server.dispatchCommand(console, "das");
		assertEquals("§f/das logip: §7Turn on/off log ip", console.messages.get(4));
	}

	@Test
	void dasReloadReadsFilesAgain() throws Exception {
		Files.writeString(new File(data, "config.yml").toPath(), "Prefix: P\nMsg:\n  Reload: done\n");
		Files.writeString(new File(data, "whitelist.yml").toPath(), "whitelist: [Steve]\n");
		Files.writeString(new File(data, "CMDBlocked.yml").toPath(), "CMDBlocked: [/help]\n");
		server.dispatchCommand(console, "das reload");
		// Prefix and Msg.Reload joined by one space: "P" + " " + "done".
		assertEquals("P done", last(console));
		assertEquals(List.of("Steve"), filemanager.wl().getStringList("whitelist"));
		assertEquals(List.of("/help"), filemanager.cmd().getStringList("CMDBlocked"));
	}

	@Test
	void dasLogipFlipsAndSaves() {
		File config = new File(data, "config.yml");
		// LogIP starts true, so the first flip turns it off; the file read shows each flip saved.
		server.dispatchCommand(console, "das logip");
		assertEquals(PREFIX + "§eTurn off the log check ip!", last(console));
		assertFalse(YamlConfiguration.loadConfiguration(config).getBoolean("LogIP"));
		server.dispatchCommand(console, "das logip");
		assertEquals(PREFIX + "§eTurn on the log check ip!", last(console));
		assertTrue(YamlConfiguration.loadConfiguration(config).getBoolean("LogIP"));
	}

	@Test
	void dasNeedsAdminOrOp() {
		Player alex = server.join("Alex", "127.0.0.2");
		server.chat(alex, "/das");
		assertEquals(List.of(PREFIX + "§cYou do not have permission"), alex.messages);
		alex.addAttachment(null, "das.admin", true);
		server.chat(alex, "/das");
		// One denial plus six more lines of help; /das is not on the default blocked list, else
		// Chat would still cancel it.
		assertEquals(7, alex.messages.size());
	}

	@Test
	void disableWithSopdShutsServerDown() {
		server.disable();
		assertEquals(PREFIX + "§cThe plug-in was disabled, the server shuts down", last(console));
		assertTrue(server.down);
	}

	@Test
	void disableWithoutSopdOnlyStops() {
		// Changed in memory only, which the disable path already sees.
		filemanager.cf().set("SOPD", false);
		server.disable();
		assertFalse(server.down);
		assertTrue(console.messages.isEmpty());
	}

	@Test
	void blockedCommandOnlyForWhitelisted() {
		Player steve = server.join("Steve", "127.0.0.2"), alex = server.player("Alex");
		// Matches the blocked entry once lowercased, so the server's op command never runs.
		server.chat(steve, "/OP Steve");
		assertEquals(PREFIX + "§cYou do not have permission", last(steve));
		assertFalse(steve.isOp());
		whitelist(steve.getUniqueId().toString());
		// Needed too, as the server's op command refuses non-op senders.
		steve.setOp(true);
		server.chat(steve, "/op Alex");
		assertTrue(alex.isOp());
	}

	@Test
	void whitelistMatchesNameOnly() {
		Main main = (Main) server.plugin;
		Player steve = server.player("Steve");
		whitelist(steve.getUniqueId().toString());
		// Whitelist matches names only, unlike the join check, which also accepts UUIDs.
		assertFalse(main.Whitelist(steve));
		whitelist("Steve");
		assertTrue(main.Whitelist(steve));
	}
}
