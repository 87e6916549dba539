/*
 * Plugin entry point that reads database credentials from the plugin config into MySQL's static
 * fields, connects and creates tables when the "mysql" setting is on, registers listeners and
 * commands, and resets the shared game state in Var to lobby values. A repeating task then holds
 * every world's time at 0 and, in lobby state, strips sticks, sandstone and stone pickaxes from
 * online players. On disable it disconnects under the same setting, and the static instance gives
 * other classes the running plugin.
 */
package de.mr.main;

import de.mr.commands.Build_CMD;
import de.mr.commands.Help_CMD;
import de.mr.commands.Set_CMD;
import de.mr.commands.Stats_CMD;
import de.mr.commands.Translate_CMD;
import de.mr.extras.State;
import de.mr.extras.Var;
import de.mr.listeners.Break_Listener;
import de.mr.listeners.Classic_Listener;
import de.mr.listeners.Interact_Listener;
import de.mr.listeners.InventoryClick_Listener;
import de.mr.listeners.Join_Listener;
import de.mr.listeners.Leave_Listener;
import de.mr.listeners.Place_Listener;
import de.mr.listeners.PlayerDeath_Listener;
import de.mr.mysql.MySQL;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class MLGRush
  extends JavaPlugin
{
  File file = new File("plugins//MLGRush//config.yml");
  /**
   * Loaded once, when the plugin object is constructed, so every later read in this class sees the
   * file as it was then.
   */
  YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
  
  /**
   * Null until onEnable assigns it, so getInstance returns null before enable.
   */
  private static MLGRush instance;
  
  @Override
  public void onEnable()
  {

	  
      try
      {
          // Credentials are read only when the file already exists; otherwise the MySQL fields
          // keep whatever values they had.
          if (file.exists())
          {
          	MySQL.host = cfg.getString("Host");
          	MySQL.database = cfg.getString("Database");
      		MySQL.username = cfg.getString("Username");
      		MySQL.password = cfg.getString("Password");
      		cfg.save(file);
          }
          else
          {
              Var.getConfigEditSTRING(cfg, "test", file);
          }
      }
      catch (IOException e)
      {
      }
    
	 // The same "mysql" key gates the connection here, the stats command below and the disconnect
	 // in onDisable, so all three follow one setting.
	 if(Var.getConfigEditBOOLEAN(cfg, "mysql", file)){	
		MySQL.connect();	
		MySQL.createTableForStats();	
		MySQL.createTableForInventory();	
	 }
    // Must be assigned before the scheduler call below, which passes instance as the owning
    // plugin.
    instance = this;
    Bukkit.getConsoleSender().sendMessage("§8§m----------------------------------------------------");
    Bukkit.getConsoleSender().sendMessage("§eMLGRUSH developed by ExampleDev is ready to use§8.");
    Bukkit.getConsoleSender().sendMessage("§8§m----------------------------------------------------");
    getServer().getPluginManager().registerEvents(new Join_Listener(), this);
    getCommand("mrset").setExecutor(new Set_CMD());
    getServer().getPluginManager().registerEvents(new Classic_Listener(), this);
    getServer().getPluginManager().registerEvents(new Break_Listener(), this);
    getServer().getPluginManager().registerEvents(new PlayerDeath_Listener(),this);
    getServer().getPluginManager().registerEvents(new Leave_Listener(), this);
    getServer().getPluginManager().registerEvents(new Interact_Listener(), this);
    getServer().getPluginManager().registerEvents(new InventoryClick_Listener(), this);
    getCommand("mrbuild").setExecutor(new Build_CMD());
    getCommand("mrhelp").setExecutor(new Help_CMD());
    getCommand("mrtranslate").setExecutor(new Translate_CMD());
    getServer().getPluginManager().registerEvents(new Place_Listener(), this);
    if(Var.getConfigEditBOOLEAN(cfg, "mysql", file)){
    // Without mysql, /stats gets no executor from this class.
    getCommand("stats").setExecutor(new Stats_CMD());
    }
    Var.prefix = Var.getConfigEditSTRING(cfg, "prefix", file);
    Var.state = State.LOBBY;
    Var.remainingrounds = Var.getConfigEditINTEGER(cfg, "rounds", file);
    // Both team scores and the seven map vote counters start at zero.
    Var.bluepoints = 0;
    Var.redpoints = 0;
    Var.mapvote1 = 0;
    Var.mapvote2 = 0;
    Var.mapvote3 = 0;
    Var.mapvote4 = 0;
    Var.mapvote5 = 0;
    Var.mapvote6 = 0;
    Var.mapvote7 = 0;
    
    
		// Delay and period are 20 ticks, so at 20 ticks per second the task first runs after one
		// second and then each second.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(instance, new Runnable() {
			
			@Override
			public void run() {
				for(World w:Bukkit.getServer().getWorlds()){
					w.setTime(0);
				}
				// The time reset above still runs with nobody online; only the lobby inventory
				// check is skipped.
				if(Bukkit.getOnlinePlayers().size() == 0){
					return;
				}
				if(Var.state == State.LOBBY){
					Bukkit.getOnlinePlayers().forEach(players ->{
						// When any one of the three items is present, every stack of all three is
						// removed and the inventory is closed.
						if(players.getInventory().contains(Material.STICK) || players.getInventory().contains(Material.SANDSTONE) || players.getInventory().contains(Material.STONE_PICKAXE)){
							players.getInventory().remove(Material.STICK);
							players.getInventory().remove(Material.SANDSTONE);
							players.getInventory().remove(Material.STONE_PICKAXE);
							players.closeInventory();
						}
					});
				}
			}
		}, 20, 20);
    
  }
  
  @Override
  public void onDisable()
  {
	  if(Var.getConfigEditBOOLEAN(cfg, "mysql", file)){	
		  MySQL.disconnect();	
	  }
  }
  
  public static MLGRush getInstance()
  {
    return instance;
  }
}
