/*
 * Stops a player's command before it runs when its first word, lowercased, is on the CMDBlocked
 * list and neither the player's UUID string nor name is whitelisted, then sends the prefix and
 * no-permission text.
 */
package dradadex;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Cancels the commands listed in CMDBlocked.yml for players who are not whitelisted.
 */
public class Chat implements Listener{

	@EventHandler
	public void onPlayerCommand(PlayerCommandPreprocessEvent e)
	{
		// The first word with its slash, so "/OP Steve" matches "/op".
		String cmd = e.getMessage().split(" ")[0].toLowerCase();
		// Entries are matched exactly, so one written with capitals never matches.
		if(filemanager.cmd().getStringList("CMDBlocked").contains(cmd) && !filemanager.wl().getStringList("whitelist").contains(e.getPlayer().getUniqueId().toString()) && !filemanager.wl().getStringList("whitelist").contains(e.getPlayer().getName()))
		{
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', filemanager.cf().getString("Prefix") + " " + filemanager.cf().getString("Msg.NoPerm")));
		}
	}
}
