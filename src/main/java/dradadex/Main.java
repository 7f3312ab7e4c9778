/*
 * Loads the data files through filemanager, registers three listeners, and, when Mode is 1, 2 or
 * 3, starts a task that checks every online player each tick. Mode 1 removes operator status from
 * players not on the whitelist. Mode 2 denies any permission listed under PermCheck in
 * whitelist.yml to such players, and mode 3 does both. Each of these actions also runs Cmd.OP from
 * the console. The das command reloads the files or toggles LogIP, and on disable SOPD can shut
 * the server down.
 */
package dradadex;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	JoinCheck jc;
		
	public String c(String msg) {
		return ChatColor.translateAlternateColorCodes('&',msg);
	}
	
	
	public void onEnable() {
		
		// setup must run before the listeners and before any cf() or wl() call, since those read
		// the static configurations it loads.
		filemanager.setup(this);
		getServer().getPluginManager().registerEvents(new JoinCheck(this), this);
		getServer().getPluginManager().registerEvents(new Chat(), this);
		getServer().getPluginManager().registerEvents(new cancel(), this);
		// Any other Mode value only logs a warning and starts no task; the task is started only
		// here, so filemanager.reload alone never starts it.
		if((filemanager.cf().getInt("Mode")!=1) && (filemanager.cf().getInt("Mode")!=2) && (filemanager.cf().getInt("Mode")!=3))
		{
			getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', filemanager.cf().getString("Prefix") + " &cInvalid mode, change it and reload config!"));
		}
		else
		{	
	    // With delay 0 and period 1 tick, the checks run every tick on the main thread. Mode is
	    // re-read on each run, so a reload that switches among 1, 2 and 3 takes effect at once.
	    Bukkit.getServer().getScheduler().runTaskTimer(this, new Runnable() {
			public void run()
			{
				for(Player p : Bukkit.getOnlinePlayers())
				{
					if(filemanager.cf().getInt("Mode")==1 || filemanager.cf().getInt("Mode")==3)
					{
					if(!filemanager.wl().getStringList("whitelist").contains(p.getUniqueId().toString()) && !filemanager.wl().getStringList("whitelist").contains(p.getName()))
					if (p.isOp())
					{
						p.setOp(false);
						getServer().dispatchCommand(getServer().getConsoleSender(), ChatColor.translateAlternateColorCodes('&',filemanager.cf().getString("Cmd.OP").replace("%p",p.getName())));	
					}}	
					if(filemanager.cf().getInt("Mode")==2 || filemanager.cf().getInt("Mode")==3)
					for(String a: filemanager.wl().getStringList("PermCheck"))
					{
						if(!filemanager.wl().getStringList("whitelist").contains(p.getUniqueId().toString()) && !filemanager.wl().getStringList("whitelist").contains(p.getName()))
						if(p.hasPermission(a))
						{
							p.setOp(false);
							// Adds a permission attachment that sets this permission to false for
							// the player, on top of removing operator status.
							p.addAttachment(Main.this, a, false);
							getServer().dispatchCommand(getServer().getConsoleSender(), ChatColor.translateAlternateColorCodes('&',filemanager.cf().getString("Cmd.OP").replace("%p",p.getName())));
						}	
						
					}
				}
				
			}}, 0L,1L);
		}
		
	}
	
	public void onDisable() {
		// When SOPD is true, disabling the plugin also shuts down the whole server.
		if(filemanager.cf().getBoolean("SOPD"))
		{
		getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', filemanager.cf().getString("Prefix") + " " + this.getConfig().getString("Msg.Disable")));
        Bukkit.getServer().shutdown();
		}
	}
	

	  /**
	   * Matches name entries only, not UUID entries.
	   */
	  public boolean Whitelist(Player p) {
	    if (filemanager.wl().getStringList("whitelist").contains(p.getName())) {
	      return true;
	    }
	    return false;
	  }
	 
	  
	  public boolean onCommand(CommandSender s , Command c , String label , String[] args){
		  
		  
		  // Only the das label is handled, and every label returns true.
		  if (label.equalsIgnoreCase("das")) {
				     
			  // Operators pass even without das.admin.
			  if (s.hasPermission("das.admin") || s.isOp()) {
				      
				      if (args.length == 0) {
				        
				    	  s.sendMessage(c("&7&l&m----------&e&l DASecurity &7&l&m----------"));
				    	  s.sendMessage("");
				      	s.sendMessage(c("&f/das: &7Help"));
				      	s.sendMessage(c("&f/das reload: &7Reload config"));
				      	s.sendMessage(c("&f/das logip: &7Turn on/off log ip"));
				      	s.sendMessage("");
			       
				      }
				      else if (args[0].contains("reload")) {
				        // The branch is chosen with contains, so any argument holding "reload"
				        // lands here. All three files are re-read from disk, replacing the
				        // in-memory copies.
				        filemanager.reload();
				        s.sendMessage(c(filemanager.cf().getString("Prefix") + " " + filemanager.cf().getString("Msg.Reload")));
				      }
				      else if(args[0].contains("logip"))
				      {
				    	  
				    	  // Also chosen with contains. Flips LogIP and writes it through save(),
				    	  // which rewrites whitelist.yml and CMDBlocked.yml as well.
				    	  if(filemanager.cf().getBoolean("LogIP"))
				    	  {
				    		 	filemanager.cf().set("LogIP", false);
				    			filemanager.save();
				    			s.sendMessage(c(filemanager.cf().getString("Prefix") + " &eTurn off the log check ip!"));
				    	  }
				    	  else
				    	  {
				    		  filemanager.cf().set("LogIP", true);
				    			filemanager.save();
				    			s.sendMessage(c(filemanager.cf().getString("Prefix") + " &eTurn on the log check ip!"));
				    	  }
				    	 
				      }
				
			  
		  }
			  else
		      {s.sendMessage(c(filemanager.cf().getString("Prefix") + " " + filemanager.cf().getString("Msg.NoPerm"))); }
		  
	  
	
		  }
		// Returning true on every path means Bukkit never prints the command's usage text.
		return true;
	    
	  }
}
