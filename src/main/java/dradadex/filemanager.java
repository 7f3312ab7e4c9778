/*
 * Holds the plugin's data files as static state: config.yml in cf, whitelist.yml in wl,
 * CMDBlocked.yml in cmd, and logip.txt, which is only appended to. setup must run once before any
 * accessor, because until then these fields are null. reload replaces the in-memory configurations
 * from disk, and save writes all three back together.
 */
package dradadex;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class filemanager
{
  static Main pl;

  public static File cffile;
  public static FileConfiguration cf;
  public static File wlfile;
  public static FileConfiguration wl;
  public static File cmdfile;
  public static FileConfiguration cmd;
  public static File log;
  
  
  
  /**
   * Each missing file is copied from the bundled resource of the same name; files that already
   * exist are left untouched.
   */
  public static void setup(Main pl){
	  
	 if (!pl.getDataFolder().exists()) {
		    pl.getDataFolder().mkdirs();
		  }
    
	  cffile = new File(pl.getDataFolder(), "config.yml");
	   if (!filemanager.cffile.exists()) {
		   pl.saveResource("config.yml", true);
	}
	   cf = YamlConfiguration.loadConfiguration(cffile);
	   wlfile = new File(pl.getDataFolder(), "whitelist.yml");
	   if (!filemanager.wlfile.exists()) {
		   pl.saveResource("whitelist.yml", true);
	}
	   wl = YamlConfiguration.loadConfiguration(wlfile);
	  
	   cmdfile = new File(pl.getDataFolder(), "CMDBlocked.yml");
	   if (!filemanager.cmdfile.exists()) {
		   pl.saveResource("CMDBlocked.yml", true);
	}
	   log = new File(pl.getDataFolder(), "logip.txt");
	   if (!filemanager.log.exists()) {
		   pl.saveResource("logip.txt", true);
	}
	  cmd = YamlConfiguration.loadConfiguration(cmdfile);
	  
	   
	   
	    filemanager.cf.options().copyDefaults(true);
	    filemanager.wl.options().copyDefaults(true);
	    filemanager.cmd.options().copyDefaults(true);
	   
  }
	  
  /**
   * Appends one line per call. On an I/O failure a stack trace is printed and that entry is lost,
   * but the caller carries on.
   */
  public static void addlog(String message)
  {
	  try
	  {
	  FileWriter fw = new FileWriter(log,true);
	  PrintWriter pw = new PrintWriter(fw);
	  pw.println(message);
	  pw.flush();
	  pw.close();
	  }
	  catch(IOException e)
	  {
		  e.printStackTrace();
	  }
  }
   /**
    * Writes all three files, so a change to one rewrites the others from their current in-memory
    * state. An exception in an earlier write skips the later ones.
    */
   public static void save(){
	   try {
	    filemanager.cf.save(filemanager.cffile);
	    filemanager.wl.save(filemanager.wlfile);
	    filemanager.cmd.save(filemanager.cmdfile);
	    filemanager.cf.options().copyDefaults(true);
	    filemanager.wl.options().copyDefaults(true);
	    filemanager.cmd.options().copyDefaults(true);
	   }
	   catch (IOException e) {
	    e.printStackTrace();
	   }
	  }
   /**
    * Returns the live object; set calls on it stay in memory until save().
    */
   public static Configuration cf(){
	   return filemanager.cf;
	  }
	  public static Configuration wl(){
	   return filemanager.wl;
	  }
	  public static Configuration cmd(){
		   return filemanager.cmd;
		  }
	  /**
	   * Builds fresh objects, so any reference taken earlier from cf(), wl() or cmd() keeps the
	   * old contents.
	   */
	  public static void reload(){
	   filemanager.cf = YamlConfiguration.loadConfiguration(filemanager.cffile);
	   filemanager.wl = YamlConfiguration.loadConfiguration(filemanager.wlfile);
	   filemanager.cmd = YamlConfiguration.loadConfiguration(filemanager.cmdfile);
	   
	   
	   filemanager.cf.options().copyDefaults(true);
	   filemanager.wl.options().copyDefaults(true);
	   filemanager.cmd.options().copyDefaults(true);
	  }
}
