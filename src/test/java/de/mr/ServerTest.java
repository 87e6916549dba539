package de.mr;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;

/**
 * Starts the stand-in server in a fresh folder (the tests' working folder, target/test-server),
 * loading the plugin from plugin.yml, and plays it through the console as players would. Map 1:
 * red spawns at z -10 with its bed at z -12, blue at z 10 with its bed at z 12, high point y 60.
 */
public abstract class ServerTest {

	/**
	 * These are relative paths, so they land in the tests' working folder.
	 */
	protected static final File CONFIG = new File("plugins/MLGRush/config.yml");
	protected static final File LOCATIONS = new File("plugins/MLGRush/locations.yml");
	protected Server server;

	@Before
	public void freshFolder() throws IOException {
		if (new File("plugins").exists()) {
			try (Stream<java.nio.file.Path> files = Files.walk(new File("plugins").toPath())) {
				// Reverse order deletes each file before its folder, since File.delete fails on a
				// folder that is not empty.
				files.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
			}
		}
	}

	@After
	public void stop() {
		if (server != null) {
			server.shutdown();
		}
	}

	protected Server start() {
		// Only one server runs at a time: the new one replaces Bukkit's static server.
		stop();
		server = new Server();
		return server;
	}

	protected void run(String... lines) {
		for (String line : lines) {
			server.console(line);
		}
	}

	/**
	 * This counts substring matches in the current server's log only, and a new start begins with
	 * an empty log.
	 */
	protected long count(String text) {
		return server.getLog().stream().filter(line -> line.contains(text)).count();
	}

	protected boolean saw(String text) {
		return count(text) > 0;
	}

	protected Player player(String name) {
		return server.getPlayer(name);
	}

	protected Material slot(String name, int slot) {
		return player(name).getInventory().getItem(slot) == null ? null : player(name).getInventory().getItem(slot).getType();
	}

	protected void assertAt(String name, double y, double z) {
		Location location = player(name).getLocation();
		// A delta of 0 means the coordinates must match exactly.
		assertEquals(name + " y", y, location.getY(), 0);
		assertEquals(name + " z", z, location.getZ(), 0);
	}

	/** Writes keys into config.yml, after a first start has written the defaults. */
	protected void config(Object... keysAndValues) throws IOException {
		if (!CONFIG.exists()) {
			// Without this first start, the file would hold only the keys written here.
			start().shutdown();
		}
		write(CONFIG, keysAndValues);
	}

	protected static void write(File file, Object... keysAndValues) throws IOException {
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		for (int i = 0; i < keysAndValues.length; i += 2) {
			// Keys sit at even indexes with their values after them; an odd count throws
			// ArrayIndexOutOfBoundsException.
			cfg.set((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		cfg.save(file);
	}

	protected static void location(String name, double x, double y, double z) throws IOException {
		// "world" is the name of the stub server's only world.
		write(LOCATIONS, name + ".world", "world", name + ".x", x, name + ".y", y, name + ".z", z);
	}

	/** The lobby spawn and map 1, as the arena's input. */
	protected void arena() throws IOException {
		config("Mapname1", "&aCastle");
		location("Spawn", 0, 100, 0);
		location("Red1", 0, 70, -10);
		location("Blue1", 0, 70, 10);
		location("High1", 0, 60, 0);
		start();
		// The beds are placed after start(), since each server has a world of its own.
		server.getWorlds().get(0).getBlockAt(0, 70, -12).setType(Material.BED_BLOCK);
		server.getWorlds().get(0).getBlockAt(0, 70, 12).setType(Material.BED_BLOCK);
	}

	/** Alice (red) and Bob (blue) join and the countdown runs out. */
	protected void game() throws IOException {
		arena();
		run("join Alice", "join Bob");
		server.tick(200);
	}

	/** The CI database: config.yml points at it and its tables start empty. */
	protected void mysql() throws IOException, SQLException {
		config("mysql", true, "Host", "localhost", "Database", "mlgrush_test", "Username", "mlgrush", "Password", "mlgrush");
		sql("DROP TABLE IF EXISTS Stats, Inventory");
	}

	protected static int sql(String sql) throws SQLException {
		try (Connection con = DriverManager.getConnection("jdbc:mysql://localhost:3306/mlgrush_test", "mlgrush", "mlgrush");
				Statement statement = con.createStatement()) {
			// False means an update count; otherwise this gives the first column of the first row,
			// or -1 when there is no row.
			if (!statement.execute(sql)) {
				return statement.getUpdateCount();
			}
			try (ResultSet rs = statement.getResultSet()) {
				return rs.next() ? rs.getInt(1) : -1;
			}
		}
	}

	protected String uuid(String name) {
		return player(name).getUniqueId().toString();
	}
}
