// Stand-in of the server API: a player.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends CommandSender {
	final List<PotionEffect> effects = new ArrayList<>();
	public InetSocketAddress address;

	public Player(String name) {
		super(name);
	}

	public UUID getUniqueId() {
		// Derived from the name alone; Bukkit returns the id the server holds.
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
	}

	public InetSocketAddress getAddress() {
		return address;
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.add(effect);
	}

	public List<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects);
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.removeIf(e -> e.getType() == type);
	}

	public void sendTitle(String title, String subtitle) {
		// Records a chat message instead of a title.
		sendMessage("title: " + title + " " + subtitle);
	}

	public void kickPlayer(String reason) {
		Bukkit.getServer().players.remove(this);
		sendMessage("kicked: " + reason);
	}
}
