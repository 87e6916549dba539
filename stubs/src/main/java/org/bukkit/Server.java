// Part of the stand-in for the Minecraft server (stubs/, see README): not the real API.
package org.bukkit;

import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * The server: one world, the players, the plugin that plugin.yml names, its listeners, tasks and
 * commands, and the console. Everything a player would see is printed, a line each, and kept in
 * the log.
 */
public class Server {

	private final List<Player> players = new CopyOnWriteArrayList<>();
	private final List<World> worlds = Collections.singletonList(new CraftWorld("world"));
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	private final List<String> log = new CopyOnWriteArrayList<>();
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		@Override
		public void sendMessage(String message) {
			out("[console] " + message);
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}
	};
	private JavaPlugin plugin;
	private boolean running;

	/** Starts the server and enables the plugin. */
	public Server() {
		Bukkit.server = this;
		enable();
	}

	/**
	 * Creates the plugin's main class through a class loader of its own, as a real server does,
	 * so that every start and reload begins with fresh static fields.
	 */
	private void enable() {
		try {
			URL description = Server.class.getClassLoader().getResource("plugin.yml");
			Map<String, Object> yml;
			try (InputStream in = description.openStream()) {
				yml = new Yaml().load(in);
			}
			String root = description.toString();
			ClassLoader loader = new URLClassLoader(new URL[] { new URL(root.substring(0, root.length() - "plugin.yml".length())) }, Server.class.getClassLoader()) {
				@Override
				protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
					synchronized (getClassLoadingLock(name)) {
						Class<?> c = findLoadedClass(name);
						if (c == null && !name.startsWith("org.bukkit.") && !name.startsWith("net.minecraft.") && !name.startsWith("java")) {
							try {
								c = findClass(name);
							} catch (ClassNotFoundException e) {
								// not the plugin's own class
							}
						}
						return c != null ? c : super.loadClass(name, resolve);
					}
				}
			};
			Object names = yml.get("commands");
			if (names instanceof Map) {
				for (Object name : ((Map<?, ?>) names).keySet()) {
					commands.put(name.toString().toLowerCase(), new PluginCommand(name.toString()));
				}
			}
			plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
			running = true;
			plugin.onEnable();
		} catch (Exception e) {
			error(e);
		}
	}

	private void disable() {
		try {
			plugin.onDisable();
		} catch (RuntimeException e) {
			error(e);
		}
		pluginManager.clear();
		scheduler.clear();
		commands.clear();
	}

	public void shutdown() {
		if (running) {
			running = false;
			// Stopping leaves the JVM running, unlike a real server, so tests can start a new
			// Server afterwards.
			disable();
			out("[server] stopped");
		}
	}

	public void reload() {
		disable();
		out("[server] reloaded");
		enable();
	}

	public boolean isRunning() {
		return running;
	}

	/** Runs n ticks at once, or fewer when the server stops. */
	public void tick(int n) {
		for (int i = 0; i < n && running; i++) {
			for (World world : worlds) {
				world.setTime(world.getTime() + 1);
			}
			scheduler.tick();
		}
	}

	public void out(String line) {
		System.out.println(line);
		log.add(line);
	}

	public void error(Throwable e) {
		out("[error] " + e);
		e.printStackTrace();
	}

	public List<String> getLog() {
		return log;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players;
	}

	public Player getPlayer(String name) {
		// Only a whole name matches here, case ignored; CraftBukkit's getPlayer also takes a name
		// prefix when no exact match exists.
		return players.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	public List<World> getWorlds() {
		return worlds;
	}

	public World getWorld(String name) {
		return worlds.stream().filter(w -> w.getName().equals(name)).findFirst().orElse(null);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/**
	 * Only prints to the log; Bukkit's broadcastMessage sends to every online player and returns
	 * how many got it.
	 */
	public void broadcastMessage(String message) {
		out("[broadcast] " + message);
	}

	/** The player is online before PlayerJoinEvent is fired. */
	public void join(String name) {
		// Every player appears at 0, 64, 0 in the one world, with nothing remembered from an
		// earlier visit, unlike a real server.
		CraftPlayer player = new CraftPlayer(name, new Location(worlds.get(0), 0, 64, 0));
		players.add(player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game");
		pluginManager.callEvent(event);
		if (event.getJoinMessage() != null) {
			broadcastMessage(event.getJoinMessage());
		}
	}

	/** PlayerQuitEvent is fired while the player still counts as online. */
	public void quit(Player player) {
		if (players.contains(player)) {
			PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
			pluginManager.callEvent(event);
			players.remove(player);
			if (event.getQuitMessage() != null) {
				broadcastMessage(event.getQuitMessage());
			}
		}
	}

	/** A command line as typed after the slash. */
	private void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			String[] args = new String[words.length - 1];
			System.arraycopy(words, 1, args, 0, args.length);
			command.execute(sender, words[0], args);
		}
	}

	/** One console line: a verb that acts as a player would, else a console command. */
	public void console(String line) {
		String[] a = line.trim().split(" +");
		try {
			Player player = a.length > 1 ? getPlayer(a[1]) : null;
			switch (a[0]) {
			case "join":
				join(a[1]);
				break;
			case "quit":
				quit(player);
				break;
			case "cmd":
				dispatch(player, line.trim().split(" +", 3)[2]);
				break;
			case "move":
				((CraftPlayer) player).move(new Location(worlds.get(0), Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4])));
				break;
			case "place":
				Block placed = block(a);
				Material before = placed.getType();
				placed.setType(Material.valueOf(a[5]));
				BlockPlaceEvent place = new BlockPlaceEvent(placed, player);
				pluginManager.callEvent(place);
				if (place.isCancelled()) {
					placed.setType(before);
				}
				break;
			case "break":
				Block broken = block(a);
				BlockBreakEvent destroy = new BlockBreakEvent(broken, player);
				pluginManager.callEvent(destroy);
				if (!destroy.isCancelled()) {
					broken.setType(Material.AIR);
				}
				break;
			case "use":
				// The item comes from the named slot, not the held one as on a real server, so use
				// Alice 6 is a right-click with slot 6 in hand.
				pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getInventory().getItem(Integer.parseInt(a[2]))));
				break;
			case "click":
				((CraftPlayer) player).click(Integer.parseInt(a[2]));
				break;
			case "close":
				player.closeInventory();
				break;
			case "drop":
				PlayerDropItemEvent drop = new PlayerDropItemEvent(player);
				pluginManager.callEvent(drop);
				if (!drop.isCancelled()) {
					worlds.get(0).dropItemNaturally(player.getLocation(), player.getInventory().getItem(Integer.parseInt(a[2])));
					player.getInventory().setItem(Integer.parseInt(a[2]), null);
				}
				break;
			case "hit":
				// A plain EntityDamageEvent with no attacker and damage 1 is fired; a real player
				// hit fires EntityDamageByEntityEvent, and the hitter a[1] only appears in the
				// log.
				EntityDamageEvent damage = new EntityDamageEvent(getPlayer(a[2]), 1);
				pluginManager.callEvent(damage);
				if (!damage.isCancelled()) {
					getPlayer(a[2]).setHealth(getPlayer(a[2]).getHealth() - damage.getDamage());
					out("[hit " + a[2] + "] by " + a[1] + ", damage " + damage.getDamage());
				}
				break;
			case "hunger":
				FoodLevelChangeEvent food = new FoodLevelChangeEvent(player, ((CraftPlayer) player).getFoodLevel() - 1);
				pluginManager.callEvent(food);
				if (!food.isCancelled()) {
					player.setFoodLevel(food.getFoodLevel());
				}
				break;
			case "inv":
				out("[inv " + player.getName() + "]" + player.getInventory());
				break;
			case "stop":
				shutdown();
				break;
			default:
				dispatch(console, line);
			}
		} catch (RuntimeException e) {
			error(e);
		}
	}

	private Block block(String[] a) {
		return worlds.get(0).getBlockAt(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]));
	}
}
