// Stand-in of the server API: the kinds of potion effect the plug-in uses.
package org.bukkit.potion;

public enum PotionEffectType {
	/**
	 * Only blindness exists here, unlike Bukkit's full set.
	 */
	BLINDNESS
}
