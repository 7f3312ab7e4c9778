// Stand-in of the server API: a potion effect on a player (its length and strength are not kept).
package org.bukkit.potion;

public class PotionEffect {
	final PotionEffectType type;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		// Drops duration and amplifier, so the effect never wears off here.
		this.type = type;
	}

	public PotionEffectType getType() {
		return type;
	}
}
