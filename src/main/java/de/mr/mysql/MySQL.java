/*
 * Holds one shared JDBC connection to MySQL on port 3306 and runs parameterised statements on it.
 * host, database, username and password must be set before connect is called. While con is null,
 * because connect failed or disconnect ran, update does nothing and getInt returns null. Manager
 * turns that null into its fallback values.
 */
package de.mr.mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.Bukkit;

public class MySQL {

	public static String host;
	public static String database;
	public static String username;
	public static String password;
	public static Connection con;

	public static void connect() {
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + host + ":3306/" + database, username, password);
			Bukkit.getConsoleSender().sendMessage("§aMySQL connected§8.");
		} catch (SQLException e) {
			Bukkit.getConsoleSender().sendMessage("§cMySQL could not connect§8: §c" + e.getMessage());
		}
	}

	public static void disconnect() {
		if (con != null) {
			try {
				con.close();
				Bukkit.getConsoleSender().sendMessage("§aMySQL disconnected§8.");
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// Cleared even when close fails, so later calls take the no-connection path.
			con = null;
		}
	}

	public static void createTableForStats() {
		update("CREATE TABLE IF NOT EXISTS Stats (UUID VARCHAR(64) PRIMARY KEY, NAME VARCHAR(16), GAMES INT, WINS INT, POINTS INT)");
	}

	public static void createTableForInventory() {
		update("CREATE TABLE IF NOT EXISTS Inventory (UUID VARCHAR(64) PRIMARY KEY, SLOT1 INT, SLOT2 INT, SLOT3 INT)");
	}

	/**
	 * Binds the values to the '?' markers in order, with JDBC parameters counting from 1. The
	 * statement is closed here only if binding fails; otherwise the caller's try-with-resources
	 * closes it.
	 */
	private static PreparedStatement prepare(String sql, Object... values) throws SQLException {
		PreparedStatement ps = con.prepareStatement(sql);
		try {
			for (int i = 0; i < values.length; i++) {
				ps.setObject(i + 1, values[i]);
			}
		} catch (SQLException e) {
			ps.close();
			throw e;
		}
		return ps;
	}

	/** Runs the statement with its values as parameters; without a connection it does nothing. */
	public static void update(String sql, Object... values) {
		if (con == null) {
			return;
		}
		try (PreparedStatement ps = prepare(sql, values)) {
			ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/** The first column of the first row, or null without a connection or a row. */
	public static Integer getInt(String sql, Object... values) {
		if (con == null) {
			return null;
		}
		try (PreparedStatement ps = prepare(sql, values)) {
			try (ResultSet rs = ps.executeQuery()) {
				// No row gives null. A row whose column is SQL NULL reads as 0, since getInt
				// returns 0 for SQL NULL.
				return rs.next() ? rs.getInt(1) : null;
			}
		} catch (SQLException e) {
			e.printStackTrace();
			// Errors are printed and answered as null, the same as no row.
			return null;
		}
	}
}
