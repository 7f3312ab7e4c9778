/*
 * Cancels a player's actions while that player is in JoinCheck.ipd, which covers the countdown
 * between a failed IP check and the kick. The blocked actions are breaking and placing blocks,
 * interacting with blocks and entities, picking up and dropping items, chatting, running commands,
 * moving and taking damage. Each handler only reads the shared list; nothing here adds to it or
 * removes from it.
 */
package dradadex;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class cancel implements Listener{

	JoinCheck jc;

	@EventHandler
	public void onBlockBreak(BlockBreakEvent e)
	{
		Player p = e.getPlayer();
		if(JoinCheck.ipd.contains(p))
		{
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e)
	{
		Player p = e.getPlayer();
		if(JoinCheck.ipd.contains(p))
		{
			e.setCancelled(true);
		}
	}
	
	 @EventHandler
	  public void onPlayerInteract(PlayerInteractEvent e)
	  {
		Player p = e.getPlayer();
			if(JoinCheck.ipd.contains(p))
			{
				e.setCancelled(true);
			}
	  }
	
	 @EventHandler
	  public void onPlayerPickupItem(PlayerPickupItemEvent e)
	  {
		Player p = e.getPlayer();
			if(JoinCheck.ipd.contains(p))
			{
				e.setCancelled(true);
			}
	  }
	 
	 @EventHandler
	  public void onPlayerDropItem(PlayerDropItemEvent e)
	  {
		Player p = e.getPlayer();
			if(JoinCheck.ipd.contains(p))
			{
				e.setCancelled(true);
			}
	  }
	 @EventHandler
	  public void onAsyncPlayerChat(AsyncPlayerChatEvent e)
	  {
			// The chat event can fire off the main thread, so this read relies on the list being
			// synchronized.
			if(JoinCheck.ipd.contains(e.getPlayer()))
			{
				e.setCancelled(true);
			}
	  }
	 @EventHandler
	  public void onPlayerInteractEntity(PlayerInteractEntityEvent e)
	  {
			if(JoinCheck.ipd.contains(e.getPlayer()))
			{
				e.setCancelled(true);
			}
	  }
	 @EventHandler
	  public void onEntityDamage(EntityDamageEvent e)
	  {
			// The damaged entity is passed as it is; entities that are not players are never in
			// the list, so their damage goes through.
			if(JoinCheck.ipd.contains(e.getEntity()))
			{
				e.setCancelled(true);
			} 
	  }
	 @EventHandler
	  public void onPlayerCommand(PlayerCommandPreprocessEvent e)
	  {
		 		// Every command is blocked for a listed player, including das.
		 		if(JoinCheck.ipd.contains(e.getPlayer()))
				{
					e.setCancelled(true);
				}
		 	
	  }
	 @EventHandler
	  public void onPlayermove(PlayerMoveEvent e)
	  {
		 		// Cancelling the move keeps the listed player from changing position.
		 		if(JoinCheck.ipd.contains(e.getPlayer()))
				{
					e.setCancelled(true);
				}
	  }
	 
}
