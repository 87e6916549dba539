package de.mr.commands;

import de.mr.extras.Var;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The arena's locations, kept in plugins/MLGRush/locations.yml: the lobby spawn, the hologram,
 * and for maps 1 to 7 the red and blue spawns and the high point. Null while not set.
 */
public class Locations {

	/**
	 * A relative path, read from the server's working directory; File treats the doubled slashes
	 * as one.
	 */
	static File file = new File("plugins//MLGRush//locations.yml");

	public static Location getSpawn() {
		return getLocation("Spawn");
	}

	public static Location getHologram() {
		return getLocation("Hologram");
	}

	public static Location getRed(int map) {
		return getLocation("Red" + map);
	}

	public static Location getBlue(int map) {
		return getLocation("Blue" + map);
	}

	public static Location getHigh(int map) {
		return getLocation("High" + map);
	}

	/** The map's name from config.yml, with its colour codes turned. */
	public static String getMapNameByNumber(int map) {
		// Loaded fresh on each call, so a name stored with /mrset mapname shows without a restart.
		File config = new File("plugins//MLGRush//config.yml");
		return Var.getConfigEditSTRING(YamlConfiguration.loadConfiguration(config), "Mapname" + map, config);
	}

	/** Stores the location under name, as the getters read it. */
	public static void setLocation(String name, Location location) throws IOException {
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.set(name + ".world", location.getWorld().getName());
		cfg.set(name + ".x", location.getX());
		cfg.set(name + ".y", location.getY());
		cfg.set(name + ".z", location.getZ());
		// Yaw and pitch are floats, stored as doubles so getLocation reads them back with
		// getDouble.
		cfg.set(name + ".yaw", (double) location.getYaw());
		cfg.set(name + ".pitch", (double) location.getPitch());
		cfg.save(file);
	}

	private static Location getLocation(String name) {
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// A name never stored answers null, which every caller has to check before use.
		if (!cfg.contains(name)) {
			return null;
		}
		// If the stored world is not loaded, Bukkit.getWorld gives null and the Location holds no
		// world.
		return new Location(Bukkit.getWorld(cfg.getString(name + ".world")), cfg.getDouble(name + ".x"), cfg.getDouble(name + ".y"),
				cfg.getDouble(name + ".z"), (float) cfg.getDouble(name + ".yaw"), (float) cfg.getDouble(name + ".pitch"));
	}
}
