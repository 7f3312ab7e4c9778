/*
 * Reacts to each player join in two independent steps. First, a player whose UUID and name are
 * both absent from the whitelist list loses operator status, and the Cmd.OP command runs from the
 * console. Second, when IPCheck is on and the name is whitelisted, the first address seen is
 * stored under IP.<name>. A later join from a different address puts the player in the shared ipd
 * list, blinds them, shows a countdown of titles and kicks them at tick 150. The cancel listener
 * reads ipd to block the player's actions in the meantime, and the final task takes them out of
 * it.
 */
package dradadex;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class JoinCheck implements Listener
{
	Main plugin;
	public JoinCheck(Main instance) {
		this.plugin = instance;
	}

	  
	/**
	 * Players now in the countdown before a kick, shared with the cancel listener, which cancels
	 * their actions. The synchronized wrapper matters because the chat handler there can run off
	 * the main thread.
	 */
	public static List<Player> ipd = Collections.synchronizedList(new ArrayList<Player>());
	/**
	 * Turns & colour codes into section-sign codes, so "&cHi" becomes a red "Hi".
	 */
	public String c(String msg) {
		return ChatColor.translateAlternateColorCodes('&',msg);
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event)
	{
		
		Player p = event.getPlayer();
		// A whitelist entry may be either a UUID string or a name; only a player matching neither
		// is checked for operator status.
		if (!filemanager.wl().getStringList("whitelist").contains(event.getPlayer().getUniqueId().toString()) && !filemanager.wl().getStringList("whitelist").contains(event.getPlayer().getName()))
		{	
		if (event.getPlayer().isOp())
		{
			event.getPlayer().setOp(false);
			// %p in Cmd.OP is replaced with the player's name, and the colour-translated result is
			// run as the console.
			Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), ChatColor.translateAlternateColorCodes('&', filemanager.cf().getString("Cmd.OP").replace("%p", event.getPlayer().getName())));
		}}
		if(filemanager.cf().getBoolean("IPCheck"))
		{
		// Only name entries are IP-checked, so a player whitelisted by UUID alone skips this whole
		// block.
		if (filemanager.wl().getStringList("whitelist").contains(p.getName()))
		{
			// The first join records the current address, so the comparison below matches and that
			// join is never kicked.
			if (filemanager.wl().getString("IP." + p.getName()) == null)
        	{
       		 filemanager.wl().set("IP." + p.getName(), p.getAddress().getAddress().getHostAddress());
        	filemanager.save();
        	}
			// Any later join from a different host address starts the lockout; the stored address
			// is not updated.
			if(!p.getAddress().getAddress().getHostAddress().equals(filemanager.wl().getString("IP." + p.getName())))
			{
		        plugin.getServer().getConsoleSender().sendMessage(c(filemanager.cf().getString("Prefix") + " " + filemanager.cf().getString("Msg.NotiIP").replace("%p", p.getName()).replace("%ip", p.getAddress().getAddress().getHostAddress())));
		    	if (filemanager.cf().getBoolean("LogIP"))
				{
			    	Date time =new Date();
			    	SimpleDateFormat fm = new SimpleDateFormat("dd-MM-yyyy | HH:mm:ss");
			    	filemanager.addlog("[" + p.getAddress().getAddress().getHostAddress() +"] "+ p.getName() +" ["+ fm.format(time)+"]");
				 }
		    	// The blindness lasts 68000 ticks at amplifier 200; every active effect is removed
		    	// again just before the kick.
		    	p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 68000, 200));
		 	    // The contains check only stops a repeat notice to a player already counting down;
		 	    // add below still appends a duplicate, and remove later takes out one entry.
		 	    if(p.hasPermission("das.admin") && !ipd.contains(p))
		        {
		        	p.sendMessage(c(filemanager.cf().getString("Prefix") + " " + filemanager.cf().getString("Msg.NotiIP").replace("%p", p.getName()).replace("%ip", p.getAddress().getAddress().getHostAddress())));
		        }
		    	ipd.add(p);
		 	   // countdown bar shown as titles before the player is kicked
		 	   Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
				public void run() {
		    	  // This title swaps & for the section sign directly instead of going through c(),
		    	  // so every & in Msg.InvalidIP becomes a format code.
		    	  p.sendTitle(filemanager.cf().getString("Msg.InvalidIP").replace('&', '\u00a7') ,"");
		      }
		      }, 10L);
		 	  Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
					public void run() {
			    	  // From tick 50, every 10 ticks one more of the ten bar cells turns red,
			    	  // until all ten are red at tick 140.
			    	  p.sendTitle(c("&c&l▒&f&l▒▒▒▒▒▒▒▒▒") ,"");
			      }
			      }, 50L);
		 	 Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
					public void run() {
			    	  p.sendTitle(c("&c&l▒▒&f&l▒▒▒▒▒▒▒▒") ,"");
			      }
			      }, 60L);
		 	Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
				public void run() {
		    	  p.sendTitle(c("&c&l▒▒▒&f&l▒▒▒▒▒▒▒") ,"");
		      }
		      }, 70L);
		 	Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
				public void run() {
		    	  p.sendTitle(c("&c&l▒▒▒▒&f&l▒▒▒▒▒▒") ,"");
		      }
		      }, 80L);
		 	Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
				public void run() {
		    	  p.sendTitle(c("&c&l▒▒▒▒▒&f&l▒▒▒▒▒") ,"");
		      }
		      }, 90L);
		 	Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
				public void run() {
		    	  p.sendTitle(c("&c&l▒▒▒▒▒▒&f&l▒▒▒▒") ,"");
		      }
		      }, 100L);
		 	Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
				public void run() {
		    	  p.sendTitle(c("&c&l▒▒▒▒▒▒▒&f&l▒▒▒") ,"");
		      }
		      }, 110L);
		 Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
				public void run() {
		    	  p.sendTitle(c("&c&l▒▒▒▒▒▒▒▒&f&l▒▒") ,"");
		      }
		      }, 120L);
		 Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
				public void run() {
		    	  p.sendTitle(c("&c&l▒▒▒▒▒▒▒▒▒&f&l▒") ,"");
		      }
		      }, 130L);
		 Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
				public void run() {
		    	  p.sendTitle(c("&c&l▒▒▒▒▒▒▒▒▒▒") ,"");
		      }
		      }, 140L);
		 
		 	
		 
		 
		 Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
				public void run() {
								  // Removing the player from ipd first means cancel stops blocking
								  // their events before the kick.
								  ipd.remove(p);
								  for(PotionEffect effect :p.getActivePotionEffects())
				   p.removePotionEffect(effect.getType());
		    	  // Runs at tick 150, 10 ticks after the full bar, with the same Msg.InvalidIP
		    	  // text as the first title, now prefixed.
		    	  p.kickPlayer(c(filemanager.cf().getString("Prefix") + " " + filemanager.cf().getString("Msg.InvalidIP")));
		      }
		      }, 150L);
		
			}
		}
	}
	}
}
