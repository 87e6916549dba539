package de.mr.mysql;

/**
 * The players' stats and kit layouts, keyed by the UUID string. With no connection writes do
 * nothing and reads answer 0, and slots 0, 1 and 2.
 */
public class Manager {

	public static void insertIntoDatabase(String uuid, String name) {
		// INSERT IGNORE keeps an existing row, so a returning player keeps their stats.
		MySQL.update("INSERT IGNORE INTO Stats (UUID, NAME, GAMES, WINS, POINTS) VALUES (?, ?, 0, 0, 0)", uuid, name);
	}

	public static void insertIntoDatabaseForInventory(String uuid) {
		// The default layout, stick 0, pickaxe 1, sandstone 2, the same as the fallbacks of
		// getSlot1 to getSlot3.
		MySQL.update("INSERT IGNORE INTO Inventory (UUID, SLOT1, SLOT2, SLOT3) VALUES (?, 0, 1, 2)", uuid);
	}

	/** Saves the slots of the stick, the pickaxe and the sandstone. */
	public static void updateInventory(String uuid, int slot1, int slot2, int slot3) {
		MySQL.update("UPDATE Inventory SET SLOT1 = ?, SLOT2 = ?, SLOT3 = ? WHERE UUID = ?", slot1, slot2, slot3, uuid);
	}

	public static void addPoints(String uuid, String name, int points) {
		// name is not used, and a player without a row is left unchanged by the UPDATE.
		MySQL.update("UPDATE Stats SET POINTS = POINTS + ? WHERE UUID = ?", points, uuid);
	}

	public static void addWin(String uuid, String name, int wins) {
		MySQL.update("UPDATE Stats SET WINS = WINS + ? WHERE UUID = ?", wins, uuid);
	}

	public static void addGame(String uuid, String name, int games) {
		MySQL.update("UPDATE Stats SET GAMES = GAMES + ? WHERE UUID = ?", games, uuid);
	}

	public static int getGames(String uuid, String name) {
		return get("SELECT GAMES FROM Stats WHERE UUID = ?", uuid, 0);
	}

	public static int getWins(String uuid, String name) {
		return get("SELECT WINS FROM Stats WHERE UUID = ?", uuid, 0);
	}

	public static int getPoints(String uuid, String name) {
		return get("SELECT POINTS FROM Stats WHERE UUID = ?", uuid, 0);
	}

	/** 1 for the most points: one more than the players with more points. */
	public static int getRanking(String uuid, String name) {
		// Ties share a rank; Alice with 40 behind Bob with 50 is 2. A player with no row gets a
		// NULL subquery, matches nobody, and so ranks 1.
		return get("SELECT COUNT(*) + 1 FROM Stats WHERE POINTS > (SELECT POINTS FROM Stats WHERE UUID = ?)", uuid, 0);
	}

	public static int getSlot1(String uuid) {
		return get("SELECT SLOT1 FROM Inventory WHERE UUID = ?", uuid, 0);
	}

	public static int getSlot2(String uuid) {
		return get("SELECT SLOT2 FROM Inventory WHERE UUID = ?", uuid, 1);
	}

	public static int getSlot3(String uuid) {
		return get("SELECT SLOT3 FROM Inventory WHERE UUID = ?", uuid, 2);
	}

	private static int get(String sql, String uuid, int fallback) {
		Integer value = MySQL.getInt(sql, uuid);
		// getInt answers null with no connection, no row or a failed query, and then the fallback
		// is used.
		return value == null ? fallback : value;
	}
}
