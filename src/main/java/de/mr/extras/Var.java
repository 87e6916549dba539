/*
 * Shared plugin state as static fields, plus reading config.yml. Each getter first writes every
 * default if the file is missing, then reads its key. Texts come back with '&' turned into '§'.
 */
package de.mr.extras;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Var {

	public static String prefix;
	/**
	 * Current phase. PlayerDeath_Listener lets hits land only while it is INGAME.
	 */
	public static State state;
	public static Integer remainingrounds;
	public static Integer redpoints;
	public static Integer bluepoints;
	/**
	 * Vote counts for map numbers 1 to 7, raised by InventoryClick_Listener.
	 */
	public static Integer mapvote1;
	public static Integer mapvote2;
	public static Integer mapvote3;
	public static Integer mapvote4;
	public static Integer mapvote5;
	public static Integer mapvote6;
	public static Integer mapvote7;
	public static ArrayList<Location> blocks = new ArrayList<>();
	/**
	 * Players toggled by Build_CMD. As an ArrayList, contains and remove scan it in order.
	 */
	public static ArrayList<Player> build = new ArrayList<>();
	/**
	 * Players who have voted. Interact_Listener checks it before opening the vote inventory.
	 */
	public static ArrayList<Player> voted = new ArrayList<>();

	/**
	 * Every key the plugin reads, with its default. The texts keep '&' colour codes and the
	 * placeholders that their callers replace.
	 */
	private static final Object[] DEFAULTS = {
			"mysql", false,
			"Host", "localhost",
			"Database", "mlgrush",
			"Username", "root",
			"Password", "",
			"hologram", false,
			"prefix", "&8[&6MLGRush&8]&7",
			"rounds", 5,
			"buildrange", 20,
			"stickknockback", 1,
			"joinmessage", "&ePLAYER &7joined the game.",
			"quitmessage", " &ePLAYER &7left the game.",
			"serverfull", "&cThe server is full.",
			"enoughplayer", " &cThere are not enough players, the countdown has stopped.",
			"countdown1", "&7The game starts in &e10 &7seconds.",
			"countdown2", "&7The game starts in &eCOUNT &7seconds.",
			"countdown3", "&aThe game starts now!",
			"votewon", " &7The map &eMAP &7was chosen.",
			"voteitemname", "&eMap vote",
			"inventoryitemname", "&eInventory layout",
			"alreadyvoted", " &cYou have already voted.",
			"voted", " &7You voted for &eMAP&7.",
			"inventorysaved", " &7Your inventory layout is saved.",
			"stickname", "&6Stick",
			"pickaxename", "&6Pickaxe",
			"sandname", "&6Sandstone",
			"destroymessage1", " &cRed &7has destroyed the bed of &9Blue&7.",
			"destroymessage2", " &9Blue &7has destroyed the bed of &cRed&7.",
			"endcountdown1", " &7The server stops in &e10 &7seconds.",
			"endcountdown2", " &7The server stops in &eCOUNT &7seconds.",
			"endcountdown3", " &cThe game is over.",
			"sbtitle", "&6&lMLGRush",
			"sbtext1", "&7State:",
			"sbtext2", "&eSTATE",
			"sbtext3", "&7Points:",
			"sbtext4", "&cTEAMRED &7: &9TEAMBLUE",
			"sbtext5", "&7Rounds left:",
			"sbtext6", "&eCOUNT",
			"statsheadertext", "&8----- &6Stats &8-----",
			"statsline1", "&7Player: &ePLAYER",
			"statsline2", "&7Games: &eCOUNT",
			"statsline3", "&7Wins: &eCOUNT",
			"statsline4", "&7Losses: &eCOUNT",
			"statsline5", "&7Points: &eCOUNT",
			"statsline6", "&7Ranking: &eCOUNT",
			"statsfootertext", "&8-----------------" };

	/** On a first start, when the file does not exist yet, every default is written and saved. */
	private static void writeDefaults(YamlConfiguration cfg, File file) {
		// Only a missing file triggers the defaults. A key missing from an existing file is not
		// filled in and reads as null.
		if (file.exists()) {
			return;
		}
		// Keys and values alternate, so the step is 2 and DEFAULTS must have an even length.
		for (int i = 0; i < DEFAULTS.length; i += 2) {
			cfg.set((String) DEFAULTS[i], DEFAULTS[i + 1]);
		}
		for (int i = 1; i <= 7; i++) {
			// Marks maps 1 to 7 as unset. Interact_Listener compares against this exact raw string
			// to leave such a map out of the vote.
			cfg.set("Mapname" + i, "&NO MAP");
		}
		try {
			cfg.save(file);
		} catch (IOException e) {
			// A failed save is only printed. The defaults still sit in cfg, so this call's read
			// sees them, while the file stays missing and the next call writes them again.
			e.printStackTrace();
		}
	}

	/** The text under key with '&' colour codes turned into '§', or null. */
	public static String getConfigEditSTRING(YamlConfiguration cfg, String key, File file) {
		writeDefaults(cfg, file);
		String value = cfg.getString(key);
		// Every '&' becomes '§', even one meant literally; for example, '&6Stick' reads as
		// '§6Stick'.
		return value == null ? null : value.replace('&', '§');
	}

	public static Integer getConfigEditINTEGER(YamlConfiguration cfg, String key, File file) {
		writeDefaults(cfg, file);
		// A plain cast: it gives null for an absent key and throws ClassCastException if the key
		// holds a non-integer value such as a string.
		return (Integer) cfg.get(key);
	}

	public static boolean getConfigEditBOOLEAN(YamlConfiguration cfg, String key, File file) {
		writeDefaults(cfg, file);
		// getBoolean answers false for an absent or non-boolean key.
		return cfg.getBoolean(key);
	}
}
