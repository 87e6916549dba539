/*
 * Prepares each joining player and, when the second player arrives, runs a countdown that starts a
 * two-player round. onJoin resets the player, calls Manager to store them, and repaints everyone's
 * packet-built sidebar through setScoreboard and sendPacket. It then branches on the online count:
 * a third player is kicked, a lone player gets lobby items and a stats hologram, and the second
 * player starts a repeating countdown task. At zero that task sets Var.state to INGAME, assigns
 * red and blue, picks a map from the Var.mapvote counters, hands out kits and starts a second
 * repeating task that respawns anyone who falls too low. The public static fields red, blue,
 * endmap, endnumber, TaskID and TaskIDForFall hold that round state between the two tasks.
 */
package de.mr.listeners;

import de.mr.commands.Locations;
import de.mr.extras.Items;
import de.mr.extras.State;
import de.mr.extras.Stats_Hologram;
import de.mr.extras.Var;
import de.mr.main.MLGRush;
import de.mr.mysql.Manager;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import net.minecraft.server.v1_8_R3.IScoreboardCriteria;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardDisplayObjective;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardObjective;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardScore;
import net.minecraft.server.v1_8_R3.Scoreboard;
import net.minecraft.server.v1_8_R3.ScoreboardObjective;
import net.minecraft.server.v1_8_R3.ScoreboardScore;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Event listener whose handler and scheduled tasks share the static round fields below, so every
 * countdown run and fall check reads the teams and map chosen by the most recent round start.
 */
public class Join_Listener implements Listener {

	/**
	 * Relative path, resolved against the server process's working directory; java.io.File
	 * collapses the doubled separators, so it names plugins/MLGRush/config.yml.
	 */
	static File file = new File("plugins//MLGRush//config.yml");
	/**
	 * Loaded once when the class is initialized; every config read in this class uses this same
	 * cfg, mostly passed with file to the Var helpers and, for the map name checks, read directly
	 * with cfg.get.
	 */
	static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	/**
	 * Countdown counter owned by the listener instance; set to 10 when a second player joins, then
	 * decremented once per run of the countdown task, which announces each value and starts the
	 * round when it reaches 0.
	 */
	Integer countdown;
	/**
	 * Scheduler id of the countdown task. The task cancels itself through this field at zero;
	 * scheduleSyncRepeatingTask returns the id before the first run, which the 20-tick initial
	 * delay postpones, so the field is set in time.
	 */
	public static Integer TaskID;
	/**
	 * Id of the fall-check task created at round start; kept public and static, and no code in
	 * this class cancels it.
	 */
	public static Integer TaskIDForFall;
	/**
	 * Team players fixed at countdown end: red is the first entry of teamplayers and blue the
	 * second. The kit and fall code tell teams apart by comparing references against these two
	 * fields.
	 */
	public static Player red, blue;
	/**
	 * Display name of the chosen map, taken from Locations.getMapNameByNumber at the same time as
	 * endnumber.
	 */
	public static String endmap;
	/**
	 * Number from 1 to 7 of the chosen map; it selects the team spawns at round start and, in the
	 * fall task, both the height threshold and the respawn points.
	 */
	public static Integer endnumber;
	
	
	/**
	 * Scratch list filled with the online players only at countdown end so red and blue can be
	 * read by index, then cleared once kits are handed out so the next round does not start with
	 * old entries.
	 */
	private static ArrayList<Player> teamplayers = new ArrayList<>(); 

	/**
	 * Writes a raw NMS packet straight to the player's connection, going around the Bukkit
	 * scoreboard API; the cast means p must be a CraftPlayer from the v1_8_R3 CraftBukkit build
	 * this class imports.
	 */
	public static void sendPacket(Player p, Packet<?> packet) {
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
	}

	/**
	 * Builds a sidebar for one player from config templates and the current Var values and sends
	 * it as packets. Nothing is cached between calls, so callers repaint each online player after
	 * any state or score change; each call sends eleven packets.
	 */
	public static void setScoreboard(Player p) {
		// Throwaway NMS Scoreboard used only as a container to construct the objective and its
		// scores; it is never attached to the server, so the player sees only what the packets
		// below describe.
		Scoreboard board = new Scoreboard();
		// The objective's internal name is the sbtitle config text; appending an empty string
		// turns a null result into the text null instead of passing null on.
		ScoreboardObjective obj = board.registerObjective(Var.getConfigEditSTRING(cfg, "sbtitle", file) + "",
				IScoreboardCriteria.b);

		// mode 1 removes the objective, mode 0 creates it again
		PacketPlayOutScoreboardObjective removepacket = new PacketPlayOutScoreboardObjective(obj, 1);
		PacketPlayOutScoreboardObjective createpacket = new PacketPlayOutScoreboardObjective(obj, 0);
		// Display slot 1 is the sidebar slot in the 1.8 protocol; the same objective could be
		// shown in the tab list or below names with other slot numbers.
		PacketPlayOutScoreboardDisplayObjective display = new PacketPlayOutScoreboardDisplayObjective(1, obj);

		obj.setDisplayName("MLGRush");

		// Each row's visible text is the score's entry name, so the text doubles as the row's key
		// within the objective.
		ScoreboardScore s2 = new ScoreboardScore(board, obj, Var.getConfigEditSTRING(cfg, "sbtext1", file) + "");
		String state;
		// Turns Var.state into a label for the STATE placeholder; any value other than LOBBY or
		// INGAME, null included, shows End.
		if (Var.state == State.LOBBY) {
			state = "Lobby";
		} else if (Var.state == State.INGAME) {
			state = "InGame";
		} else {
			state = "End";
		}
		// replaceAll treats its first argument as a regular expression and its second as a
		// replacement pattern; STATE and the fixed labels contain no special characters, so here
		// it behaves as plain substitution.
		ScoreboardScore s3 = new ScoreboardScore(board, obj,
				Var.getConfigEditSTRING(cfg, "sbtext2", file).replaceAll("STATE", state + "") + "");
		// Blank spacer row. Its text must differ from the other spacer because scores on one
		// objective are keyed by entry text, and two identical texts would merge into a single
		// row.
		ScoreboardScore s4 = new ScoreboardScore(board, obj, "  ");
		ScoreboardScore s5 = new ScoreboardScore(board, obj, Var.getConfigEditSTRING(cfg, "sbtext3", file) + "");
		// Score row: TEAMRED becomes Var.redpoints and TEAMBLUE becomes Var.bluepoints, so with 3
		// and 1 the template shows those two numbers where the placeholders stood.
		ScoreboardScore s6 = new ScoreboardScore(board, obj,
				Var.getConfigEditSTRING(cfg, "sbtext4", file).replaceAll("TEAMRED", Var.redpoints + "")
						.replaceAll("TEAMBLUE", Var.bluepoints + "") + "");
		// Second spacer; the § prefix and longer run of spaces keep it from matching the two-space
		// row, so both blank rows appear.
		ScoreboardScore s7 = new ScoreboardScore(board, obj, "§b     ");
		ScoreboardScore s8 = new ScoreboardScore(board, obj, Var.getConfigEditSTRING(cfg, "sbtext5", file) + "");
		// COUNT is replaced by Var.remainingrounds, so this row changes only when a later repaint
		// runs after that value moves.
		ScoreboardScore s9 = new ScoreboardScore(board, obj,
				Var.getConfigEditSTRING(cfg, "sbtext6", file).replaceAll("COUNT", Var.remainingrounds + "") + "");

		// The sidebar lists scores from highest to lowest, so 7 down to 0 fixes the top-to-bottom
		// order: sbtext1, state, spacer, sbtext3, points, spacer, sbtext5, remaining rounds.
		s9.setScore(0);
		s8.setScore(1);
		s7.setScore(2);
		s6.setScore(3);
		s5.setScore(4);
		s4.setScore(5);
		s3.setScore(6);
		s2.setScore(7);

		// Every row needs its own score update packet; an objective sent without them appears on
		// the client with no rows.
		PacketPlayOutScoreboardScore ps2 = new PacketPlayOutScoreboardScore(s2);
		PacketPlayOutScoreboardScore ps3 = new PacketPlayOutScoreboardScore(s3);
		PacketPlayOutScoreboardScore ps4 = new PacketPlayOutScoreboardScore(s4);
		PacketPlayOutScoreboardScore ps5 = new PacketPlayOutScoreboardScore(s5);
		PacketPlayOutScoreboardScore ps6 = new PacketPlayOutScoreboardScore(s6);
		PacketPlayOutScoreboardScore ps7 = new PacketPlayOutScoreboardScore(s7);
		PacketPlayOutScoreboardScore ps8 = new PacketPlayOutScoreboardScore(s8);
		PacketPlayOutScoreboardScore ps9 = new PacketPlayOutScoreboardScore(s9);

		// The order matters: remove drops any objective of the same name left by an earlier call,
		// create registers it again, display moves it into the sidebar, and only then do the score
		// packets name an objective the client knows.
		sendPacket(p, removepacket);
		sendPacket(p, createpacket);
		sendPacket(p, display);

		sendPacket(p, ps2);
		sendPacket(p, ps3);
		sendPacket(p, ps4);
		sendPacket(p, ps5);
		sendPacket(p, ps6);
		sendPacket(p, ps7);
		sendPacket(p, ps8);
		sendPacket(p, ps9);
	}

	/**
	 * Join handler. It normalizes the player, records them in the database, refreshes every
	 * sidebar and then chooses between kicking, lobby setup and starting the two-player countdown,
	 * based on how many players are online including the joiner.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {

		Player p = e.getPlayer();
		// Every joiner starts from the same blank state: empty inventory, full health and food,
		// survival mode and the lobby spawn from Locations.getSpawn.
		p.getInventory().clear();
		p.setHealth(20);
		p.setFoodLevel(20);
		p.setGameMode(GameMode.SURVIVAL);
		p.teleport(Locations.getSpawn());

		// Hands the UUID and name to Manager to add database rows, then a second call for the same
		// UUID; the Manager.getSlot lookups used for the kits read per-UUID data through the same
		// Manager.
		Manager.insertIntoDatabase(p.getUniqueId().toString(), p.getName());
		Manager.insertIntoDatabaseForInventory(p.getUniqueId().toString());

		// Repaints every online player's sidebar, not just the joiner's, because the sidebar is
		// built per player and would otherwise stay stale for those already online.
		Bukkit.getOnlinePlayers().forEach(players -> setScoreboard(players));

		// The size checks below assume the joining player already counts in getOnlinePlayers; this
		// condition confirms that before counting.
		if (Bukkit.getOnlinePlayers().contains(p)) {
			// More than two online means the joiner is a third or later player, who is kicked in
			// the else branch, so a round never has more than two participants.
			if (!(Bukkit.getOnlinePlayers().size() > 2)) {
				// Exactly two online: the joiner is the second player and triggers the countdown;
				// a count of one goes to the lobby branch further down.
				if (Bukkit.getOnlinePlayers().size() == 2) {
					Integer games = Manager.getGames(p.getUniqueId().toString(), p.getName());
					Integer wins = Manager.getWins(p.getUniqueId().toString(), p.getName());
					// Losses are derived instead of stored: with 12 games and 5 wins the
					// hologram's statsline4 shows 7.
					Integer lost = games - wins;

					// The hologram is switched by the boolean hologram key; its lines are config
					// templates with PLAYER or COUNT replaced by the player's name or by values
					// fetched from Manager.
					if (Var.getConfigEditBOOLEAN(cfg, "hologram", file)) {
						// Eight lines top to bottom: header, name, games, wins, losses, points,
						// ranking, footer; games and wins are queried again here rather than
						// reusing the values above.
						String[] stats = {
								Var.getConfigEditSTRING(cfg, "statsheadertext", file) + "",
								Var.getConfigEditSTRING(cfg, "statsline1", file).replaceAll("PLAYER", p.getName())
										+ "",
								Var.getConfigEditSTRING(cfg, "statsline2", file).replaceAll("COUNT",
										Manager.getGames(p.getUniqueId().toString(), p.getName()) + "") + "",
								Var.getConfigEditSTRING(cfg, "statsline3", file).replaceAll("COUNT",
										Manager.getWins(p.getUniqueId().toString(), p.getName()) + "") + "",
								Var.getConfigEditSTRING(cfg, "statsline4", file).replaceAll("COUNT", lost + "") + "",
								Var.getConfigEditSTRING(cfg, "statsline5", file).replaceAll("COUNT",
										Manager.getPoints(p.getUniqueId().toString(), p.getName()) + "") + "",
								Var.getConfigEditSTRING(cfg, "statsline6", file).replaceAll("COUNT",
										Manager.getRanking(p.getUniqueId().toString(), p.getName()) + "") + "",
								Var.getConfigEditSTRING(cfg, "statsfootertext", file) + "" };
						// Stats_Hologram takes the lines and the configured hologram location, and
						// showPlayerStats is called for the joining player only.
						Stats_Hologram hg = new Stats_Hologram(stats, Locations.getHologram());
						hg.showPlayerStats(p);
					}
					// A player already listed in Var.voted gets the alreadyvoted message instead
					// of the vote map and chest items, so the vote item is not handed out a second
					// time.
					if (!Var.voted.contains(p)) {
						// Hotbar slot 6 holds the vote item (an empty map) and slot 2 the
						// inventory item (a chest), both named from config.
						p.getInventory().setItem(6, Items.createItemmitAnzahl(Material.EMPTY_MAP, 0,
								Var.getConfigEditSTRING(cfg, "voteitemname", file) + "", 1));
						p.getInventory().setItem(2, Items.createItemmitAnzahl(Material.CHEST, 0,
								Var.getConfigEditSTRING(cfg, "inventoryitemname", file) + "", 1));
					} else {
						p.sendMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "alreadyvoted", file));
					}
					// Resets the shared counter. The first run comes 20 ticks later and decrements
					// before checking, so the runs see 9 down to 1 with a message each, and the
					// tenth run, 200 ticks after scheduling, reaches 0 and starts the round.
					countdown = 10;
					// The join message is set on the event, and the first countdown announcement
					// is broadcast right away, before any task run.
					e.setJoinMessage(Var.prefix + " " + Var.getConfigEditSTRING(cfg, "joinmessage", file).replaceAll("PLAYER", p.getName()));
					Bukkit.broadcastMessage(Var.prefix + " " + Var.getConfigEditSTRING(cfg, "countdown1", file) );

					// Repeating synchronous task with a 20-tick delay and 20-tick period; it runs
					// on the main server thread, so it may change players, inventories and
					// teleports directly.
					TaskID = Bukkit.getScheduler().scheduleSyncRepeatingTask(MLGRush.getInstance(), new Runnable() {

						@Override
						public void run() {
							// The decrement comes before the check, so the starting value 10 is
							// never announced by the task.
							countdown--;

							// Round start, in order: announce, play the explosion sound for
							// everyone, cancel this task, switch to INGAME, assign teams, choose
							// the map, give kits and start the fall check.
							if (countdown == 0) {
								Bukkit.broadcastMessage(Var.prefix + " " + Var.getConfigEditSTRING(cfg, "countdown3", file));
								for (Player all : Bukkit.getOnlinePlayers()) {
									all.playSound(all.getLocation(), Sound.EXPLODE, 2, 2);
								}
								// Cancelling inside run stops future runs only; everything after
								// this line in the current run still executes.
								Bukkit.getScheduler().cancelTask(TaskID);
								// State changes before the sidebar refresh so the state row reads
								// InGame for everyone.
								Var.state = State.INGAME;
								Bukkit.getOnlinePlayers().forEach(players -> setScoreboard(players));
								
								// Copies the online players in the server's iteration order, and
								// that order alone decides who becomes red and who becomes blue.
								for(Player all : Bukkit.getOnlinePlayers()) {
									teamplayers.add(all);
								}
								
								
								// Needs two players online at this moment; get(1) throws
								// IndexOutOfBoundsException when the list holds fewer.
								red = teamplayers.get(0);
								blue = teamplayers.get(1);
								
								// Map choice. A counter equal to 2 wins outright, checked from map
								// 1 to map 7. Failing that, the first map whose counter is 1 is
								// paired with the lowest-numbered later map whose counter is also
								// 1, and a coin flip decides; a lone single vote wins alone, and
								// no votes at all means a random draw.
								if(Var.mapvote1 == 2) {
									// Every outcome does the same four steps: set endnumber and
									// endmap, teleport red and blue to that map's team spawns, and
									// broadcast votewon with MAP replaced by the map name.
									endmap = Locations.getMapNameByNumber(1);
									endnumber = 1;
									red.teleport(Locations.getRed(1));
									blue.teleport(Locations.getBlue(1));
									Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(1) + ""));
								} else if(Var.mapvote2 == 2) {
									endnumber = 2;
									endmap = Locations.getMapNameByNumber(2);
									red.teleport(Locations.getRed(2));
									blue.teleport(Locations.getBlue(2));
									Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(2) + ""));
								} else if(Var.mapvote3 == 2) {
									endnumber = 3;
									endmap = Locations.getMapNameByNumber(3);
									red.teleport(Locations.getRed(3));
									blue.teleport(Locations.getBlue(3));
									Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(3) + ""));
								} else if(Var.mapvote4 == 2) {
									endnumber = 4;
									endmap = Locations.getMapNameByNumber(4);
									red.teleport(Locations.getRed(4));
									blue.teleport(Locations.getBlue(4));
									Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(4) + ""));
								} else if(Var.mapvote5 == 2) {
									endnumber = 5;
									endmap = Locations.getMapNameByNumber(5);
									red.teleport(Locations.getRed(5));
									blue.teleport(Locations.getBlue(5));
									Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(5) + ""));
								} else if(Var.mapvote6 == 2) {
									endnumber = 6;
									endmap = Locations.getMapNameByNumber(6);
									red.teleport(Locations.getRed(6));
									blue.teleport(Locations.getBlue(6));
									Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(6) + ""));
								} else if(Var.mapvote7 == 2) {
									endnumber = 7;
									endmap = Locations.getMapNameByNumber(7);
									red.teleport(Locations.getRed(7));
									blue.teleport(Locations.getBlue(7));
									Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(7) + ""));
								} else if(Var.mapvote1 == 1) {
									if(Var.mapvote2 == 1) {
										Random r = new Random();
										// nextInt(2) returns 0 or 1 with equal chance: 0 keeps map
										// 1, 1 takes map 2.
										int zufall = r.nextInt(2);
										switch(zufall) {
										case 0:
											endnumber =  1;
											endmap = Locations.getMapNameByNumber(1);
											red.teleport(Locations.getRed(1));
										    blue.teleport(Locations.getBlue(1));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(1) + ""));
											break;
										case 1:
											endnumber = 2;
											endmap = Locations.getMapNameByNumber(2);
										    red.teleport(Locations.getRed(2));
										    blue.teleport(Locations.getBlue(2));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(2) + ""));
											break;
										case 2: endnumber =1;
										endmap = Locations.getMapNameByNumber(1);
										red.teleport(Locations.getRed(1));
									    blue.teleport(Locations.getBlue(1));
									    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(1) + ""));
										break;
										}
									} else if(Var.mapvote3 == 1) {
										Random r = new Random();
										int zufall = r.nextInt(2);
										switch(zufall) {
										case 0:
											endnumber =  1;
											endmap = Locations.getMapNameByNumber(1);
											red.teleport(Locations.getRed(1));
										    blue.teleport(Locations.getBlue(1));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(1) + ""));
											break;
										case 1:
											endnumber = 3;
											endmap = Locations.getMapNameByNumber(3);
										    red.teleport(Locations.getRed(3));
										    blue.teleport(Locations.getBlue(3));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(3) + ""));
											break;
										case 2: endnumber =1;
										endmap = Locations.getMapNameByNumber(1);
										red.teleport(Locations.getRed(1));
									    blue.teleport(Locations.getBlue(1));
									    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(1) + ""));
										break;
										}
									} else if(Var.mapvote4 ==1 ) {
										Random r = new Random();
										int zufall = r.nextInt(2);
										switch(zufall) {
										case 0:
											endnumber =  1;
											endmap = Locations.getMapNameByNumber(1);
											red.teleport(Locations.getRed(1));
										    blue.teleport(Locations.getBlue(1));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(1) + ""));
											break;
										case 1:
											endnumber = 4;
											endmap = Locations.getMapNameByNumber(4);
										    red.teleport(Locations.getRed(4));
										    blue.teleport(Locations.getBlue(4));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(4) + ""));
											break;
										case 2: endnumber =1;
										endmap = Locations.getMapNameByNumber(1);
										red.teleport(Locations.getRed(1));
									    blue.teleport(Locations.getBlue(1));
									    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(1) + ""));
										break;
										}
									} else if(Var.mapvote5 == 1 ) {
										Random r = new Random();
										int zufall = r.nextInt(2);
										switch(zufall) {
										case 0:
											endnumber =  1;
											endmap = Locations.getMapNameByNumber(1);
											red.teleport(Locations.getRed(1));
										    blue.teleport(Locations.getBlue(1));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(1) + ""));
											break;
										case 1:
											endnumber = 5;
											endmap = Locations.getMapNameByNumber(5);
										    red.teleport(Locations.getRed(5));
										    blue.teleport(Locations.getBlue(5));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(5) + ""));
											break;
										case 2: endnumber =1;
										endmap = Locations.getMapNameByNumber(1);
										red.teleport(Locations.getRed(1));
									    blue.teleport(Locations.getBlue(1));
									    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(1) + ""));
										break;
										}
									} else if (Var.mapvote6 ==1 ) {
										Random r = new Random();
										int zufall = r.nextInt(2);
										switch(zufall) {
										case 0:
											endnumber =  1;
											endmap = Locations.getMapNameByNumber(1);
											red.teleport(Locations.getRed(1));
										    blue.teleport(Locations.getBlue(1));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(1) + ""));
											break;
										case 1:
											endnumber = 6;
											endmap = Locations.getMapNameByNumber(6);
										    red.teleport(Locations.getRed(6));
										    blue.teleport(Locations.getBlue(6));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(6) + ""));
											break;
										case 2: endnumber =1;
										endmap = Locations.getMapNameByNumber(1);
										red.teleport(Locations.getRed(1));
									    blue.teleport(Locations.getBlue(1));
									    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(1) + ""));
										break;
										}
									} else if( Var.mapvote7 == 1) {
										Random r = new Random();
										int zufall = r.nextInt(2);
										switch(zufall) {
										case 0:
											endnumber =  1;
											endmap = Locations.getMapNameByNumber(1);
											red.teleport(Locations.getRed(1));
										    blue.teleport(Locations.getBlue(1));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(1) + ""));
											break;
										case 1:
											endnumber = 7;
											endmap = Locations.getMapNameByNumber(7);
										    red.teleport(Locations.getRed(7));
										    blue.teleport(Locations.getBlue(7));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(7) + ""));
											break;
										case 2: endnumber =1;
										endmap = Locations.getMapNameByNumber(1);
										red.teleport(Locations.getRed(1));
									    blue.teleport(Locations.getBlue(1));
									    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(1) + ""));
										break;
										}
									} else {
										endnumber = 1;
										endmap = Locations.getMapNameByNumber(1);
										red.teleport(Locations.getRed(1));
										blue.teleport(Locations.getBlue(1));
										Bukkit.broadcastMessage(
												Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(1) + ""));
									}
								} else if (Var.mapvote2 == 1 ) {
									if(Var.mapvote3 == 1) {
										Random r = new Random();
										// 0 keeps map 2, 1 takes map 3.
										int zufall = r.nextInt(2);
										switch(zufall) {
										case 0:
											endnumber =  2;
											endmap = Locations.getMapNameByNumber(2);
											red.teleport(Locations.getRed(2));
										    blue.teleport(Locations.getBlue(2));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(2) + ""));
											break;
										case 1:
											endnumber = 3;
											endmap = Locations.getMapNameByNumber(3);
										    red.teleport(Locations.getRed(3));
										    blue.teleport(Locations.getBlue(3));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(3) + ""));
											break;
										case 2: endnumber =2;
										endmap = Locations.getMapNameByNumber(2);
										red.teleport(Locations.getRed(2));
									    blue.teleport(Locations.getBlue(2));
									    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(2) + ""));
										break;
										}
									} else if(Var.mapvote4 == 1) {
										Random r = new Random();
										int zufall = r.nextInt(2);
										switch(zufall) {
										case 0:
											endnumber =  2;
											endmap = Locations.getMapNameByNumber(2);
											red.teleport(Locations.getRed(2));
										    blue.teleport(Locations.getBlue(2));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(2) + ""));
											break;
										case 1:
											endnumber = 4;
											endmap = Locations.getMapNameByNumber(4);
										    red.teleport(Locations.getRed(4));
										    blue.teleport(Locations.getBlue(4));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(4) + ""));
											break;
										case 2: endnumber =2;
										endmap = Locations.getMapNameByNumber(2);
										red.teleport(Locations.getRed(2));
									    blue.teleport(Locations.getBlue(2));
									    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(2) + ""));
										break;
										}
									} else if(Var.mapvote5 == 1) {
										Random r = new Random();
										int zufall = r.nextInt(2);
										switch(zufall) {
										case 0:
											endnumber =  2;
											endmap = Locations.getMapNameByNumber(2);
											red.teleport(Locations.getRed(2));
										    blue.teleport(Locations.getBlue(2));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(2) + ""));
											break;
										case 1:
											endnumber = 5;
											endmap = Locations.getMapNameByNumber(5);
										    red.teleport(Locations.getRed(5));
										    blue.teleport(Locations.getBlue(5));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(5) + ""));
											break;
										case 2: endnumber =2;
										endmap = Locations.getMapNameByNumber(2);
										red.teleport(Locations.getRed(2));
									    blue.teleport(Locations.getBlue(2));
									    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(2) + ""));
										break;
										}
									} else if(Var.mapvote6 == 1) {
										Random r = new Random();
										int zufall = r.nextInt(2);
										switch(zufall) {
										case 0:
											endnumber =  2;
											endmap = Locations.getMapNameByNumber(2);
											red.teleport(Locations.getRed(2));
										    blue.teleport(Locations.getBlue(2));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(2) + ""));
											break;
										case 1:
											endnumber = 6;
											endmap = Locations.getMapNameByNumber(6);
										    red.teleport(Locations.getRed(6));
										    blue.teleport(Locations.getBlue(6));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(6) + ""));
											break;
										case 2: endnumber =2;
										endmap = Locations.getMapNameByNumber(2);
										red.teleport(Locations.getRed(2));
									    blue.teleport(Locations.getBlue(2));
									    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(2) + ""));
										break;
										}
									} else if(Var.mapvote7 == 1) {
										Random r = new Random();
										int zufall = r.nextInt(2);
										switch(zufall) {
										case 0:
											endnumber =  2;
											endmap = Locations.getMapNameByNumber(2);
											red.teleport(Locations.getRed(2));
										    blue.teleport(Locations.getBlue(2));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(2) + ""));
											break;
										case 1:
											endnumber = 7;
											endmap = Locations.getMapNameByNumber(7);
										    red.teleport(Locations.getRed(7));
										    blue.teleport(Locations.getBlue(7));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(7) + ""));
											break;
										case 2: endnumber =2;
										endmap = Locations.getMapNameByNumber(2);
										red.teleport(Locations.getRed(2));
									    blue.teleport(Locations.getBlue(2));
									    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(2) + ""));
										break;
										}
									}  else {
										endnumber = 2;
										endmap = Locations.getMapNameByNumber(2);
										red.teleport(Locations.getRed(2));
										blue.teleport(Locations.getBlue(2));
										Bukkit.broadcastMessage(
												Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(2) + ""));
										}
								} else if (Var.mapvote3 == 1 ) {
									if(Var.mapvote4 == 1) {
										Random r= new Random();
										int zufall = r.nextInt(2);
										switch(zufall) {
										case 0:
											endnumber =  3;
											endmap = Locations.getMapNameByNumber(3);
											red.teleport(Locations.getRed(3));
										    blue.teleport(Locations.getBlue(3));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(3) + ""));
											break;
										case 1:
											endnumber = 4;
											endmap = Locations.getMapNameByNumber(4);
										    red.teleport(Locations.getRed(4));
										    blue.teleport(Locations.getBlue(4));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(4) + ""));
											break;
										case 2: endnumber =3;
										endmap = Locations.getMapNameByNumber(3);
										red.teleport(Locations.getRed(3));
									    blue.teleport(Locations.getBlue(3));
									    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(3) + ""));
										break;
										}
									} else if(Var.mapvote5 == 1) {
										Random r = new Random();
										int zufall = r.nextInt(2);
										switch(zufall) {
										case 0:
											endnumber =  3;
											endmap = Locations.getMapNameByNumber(3);
											red.teleport(Locations.getRed(3));
										    blue.teleport(Locations.getBlue(3));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(3) + ""));
											break;
										case 1:
											endnumber = 5;
											endmap = Locations.getMapNameByNumber(5);
										    red.teleport(Locations.getRed(5));
										    blue.teleport(Locations.getBlue(5));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(5) + ""));
											break;
										case 2: endnumber =3;
										endmap = Locations.getMapNameByNumber(3);
										red.teleport(Locations.getRed(3));
									    blue.teleport(Locations.getBlue(3));
									    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(3) + ""));
										break;
										}
									} else if(Var.mapvote6 == 1) {
										Random r = new Random();
										int zufall = r.nextInt(2);
										switch(zufall) {
										case 0:
											endnumber =  3;
											endmap = Locations.getMapNameByNumber(3);
											red.teleport(Locations.getRed(3));
										    blue.teleport(Locations.getBlue(3));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(3) + ""));
											break;
										case 1:
											endnumber = 6;
											endmap = Locations.getMapNameByNumber(6);
										    red.teleport(Locations.getRed(6));
										    blue.teleport(Locations.getBlue(6));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(6) + ""));
											break;
										case 2: endnumber =3;
										endmap = Locations.getMapNameByNumber(3);
										red.teleport(Locations.getRed(3));
									    blue.teleport(Locations.getBlue(3));
									    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(3) + ""));
										break;
										}
									} else if(Var.mapvote7 == 1) {
										Random r = new Random();
										int zufall = r.nextInt(2);
										switch(zufall) {
										case 0:
											endnumber =  3;
											endmap = Locations.getMapNameByNumber(3);
											red.teleport(Locations.getRed(3));
										    blue.teleport(Locations.getBlue(3));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(3) + ""));
											break;
										case 1:
											endnumber = 7;
											endmap = Locations.getMapNameByNumber(7);
										    red.teleport(Locations.getRed(7));
										    blue.teleport(Locations.getBlue(7));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(7) + ""));
											break;
										case 2: endnumber =3;
										endmap = Locations.getMapNameByNumber(3);
										red.teleport(Locations.getRed(3));
									    blue.teleport(Locations.getBlue(3));
									    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(3) + ""));
										break;
										}
									}  else {
										endnumber = 3;
										endmap = Locations.getMapNameByNumber(3);
										red.teleport(Locations.getRed(3));
										blue.teleport(Locations.getBlue(3));
										Bukkit.broadcastMessage(
												Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(3) + ""));
										}
								} else if(Var.mapvote4 == 1) {
									if(Var.mapvote5 == 1) {
										Random r = new Random();
										int zufall = r.nextInt(2);
										switch(zufall) {
										case 0:
											endnumber =  4;
											endmap = Locations.getMapNameByNumber(4);
											red.teleport(Locations.getRed(4));
										    blue.teleport(Locations.getBlue(4));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(4) + ""));
											break;
										case 1:
											endnumber = 5;
											endmap = Locations.getMapNameByNumber(5);
										    red.teleport(Locations.getRed(5));
										    blue.teleport(Locations.getBlue(5));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(5) + ""));
											break;
										case 2: endnumber =4;
										endmap = Locations.getMapNameByNumber(4);
										red.teleport(Locations.getRed(4));
									    blue.teleport(Locations.getBlue(4));
									    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(4) + ""));
										break;
										}
									} else if(Var.mapvote6 == 1) {
										Random r = new Random();
										int zufall = r.nextInt(2);
										switch(zufall) {
										case 0:
											endnumber =  4;
											endmap = Locations.getMapNameByNumber(4);
											red.teleport(Locations.getRed(4));
										    blue.teleport(Locations.getBlue(4));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(4) + ""));
											break;
										case 1:
											endnumber = 6;
											endmap = Locations.getMapNameByNumber(6);
										    red.teleport(Locations.getRed(6));
										    blue.teleport(Locations.getBlue(6));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(6) + ""));
											break;
										case 2: endnumber =4;
										endmap = Locations.getMapNameByNumber(6);
										red.teleport(Locations.getRed(4));
									    blue.teleport(Locations.getBlue(4));
									    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(6) + ""));
										break;
										}
									} else if (Var.mapvote7 == 1) {
										Random r = new Random();
										int zufall = r.nextInt(2);
										switch(zufall) {
										case 0:
											endnumber =  4;
											endmap = Locations.getMapNameByNumber(4);
											red.teleport(Locations.getRed(4));
										    blue.teleport(Locations.getBlue(4));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(4) + ""));
											break;
										case 1:
											endnumber = 7;
											endmap = Locations.getMapNameByNumber(7);
										    red.teleport(Locations.getRed(7));
										    blue.teleport(Locations.getBlue(7));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(7) + ""));
											break;
										case 2: endnumber = 4;
										endmap = Locations.getMapNameByNumber(4);
										red.teleport(Locations.getRed(4));
									    blue.teleport(Locations.getBlue(4));
									    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(4) + ""));
										break;
										}
									}  else {
										endnumber = 4;
										endmap = Locations.getMapNameByNumber(4);
										red.teleport(Locations.getRed(4));
										blue.teleport(Locations.getBlue(4));
										Bukkit.broadcastMessage(
												Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(4) + ""));
										}
								} else if(Var.mapvote5 == 1) {
									if(Var.mapvote6 == 1) {
										Random r = new Random();
										int zufall = r.nextInt(2);
										switch(zufall) {
										case 0:
											endnumber =  5;
											endmap = Locations.getMapNameByNumber(5);
											red.teleport(Locations.getRed(5));
										    blue.teleport(Locations.getBlue(5));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(5) + ""));
											break;
										case 1:
											endnumber = 6;
											endmap = Locations.getMapNameByNumber(6);
										    red.teleport(Locations.getRed(6));
										    blue.teleport(Locations.getBlue(6));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(6) + ""));
											break;
										case 2: endnumber =5;
										endmap = Locations.getMapNameByNumber(5);
										red.teleport(Locations.getRed(5));
									    blue.teleport(Locations.getBlue(5));
									    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(5) + ""));
										break;
										}
									} else if (Var.mapvote7 == 1) {
										Random r = new Random();
										int zufall  = r.nextInt(2);
										switch(zufall) {
										case 0:
											endnumber =  5;
											endmap = Locations.getMapNameByNumber(5);
											red.teleport(Locations.getRed(5));
										    blue.teleport(Locations.getBlue(5));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(5) + ""));
											break;
										case 1:
											endnumber = 7;
											endmap = Locations.getMapNameByNumber(7);
										    red.teleport(Locations.getRed(7));
										    blue.teleport(Locations.getBlue(7));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(7) + ""));
											break;
										case 2: endnumber =5;
										endmap = Locations.getMapNameByNumber(5);
										red.teleport(Locations.getRed(5));
									    blue.teleport(Locations.getBlue(5));
									    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(5) + ""));
										break;
										}
									}  else {
										endnumber = 5;
										endmap = Locations.getMapNameByNumber(5);
										red.teleport(Locations.getRed(5));
										blue.teleport(Locations.getBlue(5));
										Bukkit.broadcastMessage(
												Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(5) + ""));
										}
								} else if (Var.mapvote6 == 1 ) {
									if(Var.mapvote7 == 1) {
										Random r = new Random();
										int zufall = r.nextInt(2);
										switch(zufall) {
										case 0:
											endnumber =  6;
											endmap = Locations.getMapNameByNumber(6);
											red.teleport(Locations.getRed(6));
										    blue.teleport(Locations.getBlue(6));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(6) + ""));
											break;
										case 1:
											endnumber = 7;
											endmap = Locations.getMapNameByNumber(7);
										    red.teleport(Locations.getRed(7));
										    blue.teleport(Locations.getBlue(7));
										    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(7) + ""));
											break;
										case 2: endnumber =6;
										endmap = Locations.getMapNameByNumber(6);
										red.teleport(Locations.getRed(6));
									    blue.teleport(Locations.getBlue(6));
									    Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(6) + ""));
										break;
										}
									}  else {
										endnumber = 6;
										endmap = Locations.getMapNameByNumber(6);
										red.teleport(Locations.getRed(6));
										blue.teleport(Locations.getBlue(6));
										Bukkit.broadcastMessage(
												Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(6) + ""));
										}
								} else if (Var.mapvote7 == 1) {
									endnumber = 7;
									endmap = Locations.getMapNameByNumber(7);
									red.teleport(Locations.getRed(7));
									blue.teleport(Locations.getBlue(7));
									Bukkit.broadcastMessage(
											Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(7) + ""));
								}  else {
									Random r = new Random();
									// nextInt(7) returns 0 to 6, and each case n picks map n + 1.
									int zufall = r.nextInt(7);
									switch(zufall) {
									case 0:
										// A map counts as set up when its .MapnameN config value
										// is not the text &NO MAP. When map 1 fails this test,
										// only a message is broadcast, and endnumber and endmap
										// keep whatever they held before.
										if(!cfg.get(".Mapname1").equals("&NO MAP")) {
											endnumber = 1;
											endmap = Locations.getMapNameByNumber(1);
											red.teleport(Locations.getRed(1));
											blue.teleport(Locations.getBlue(1));
											Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(1) + ""));
										} else {
											Bukkit.broadcastMessage(Var.prefix + " §cYou need to have a Map with Mapnumber 1 §8!");
										}
										break;
									// Cases 1 to 6 try their own map first and fall back to map 1
									// when it is not set up; example: a draw of 4 reads .Mapname5,
									// and if that is &NO MAP map 1 is checked next.
									case 1: 
										if(!cfg.get(".Mapname2").equals("&NO MAP")) {
											endnumber = 2;
											endmap = Locations.getMapNameByNumber(2);
											red.teleport(Locations.getRed(2));
											blue.teleport(Locations.getBlue(2));
											Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(2) + ""));
								        	} else {
								        		// Fallback to map 1, guarded by the same &NO MAP
								        		// test, so a missing map 1 again only produces the
								        		// broadcast.
								        		if(!cfg.get(".Mapname1").equals("&NO MAP")) {
								        			endnumber = 1;
													endmap = Locations.getMapNameByNumber(1);
													red.teleport(Locations.getRed(1));
													blue.teleport(Locations.getBlue(1));
													Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(1) + ""));
												} else {
													Bukkit.broadcastMessage(Var.prefix + " §cYou need to have a Map with Mapnumber 1 §8!");
												}
								        		}
									
										break;
									case 2:
										if(!cfg.get(".Mapname3").equals("&NO MAP")) {
											endnumber = 3;
											endmap = Locations.getMapNameByNumber(3);
											red.teleport(Locations.getRed(3));
											blue.teleport(Locations.getBlue(3));
											Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(3) + ""));
								        	} else {
								        		if(!cfg.get(".Mapname1").equals("&NO MAP")) {
								        			endnumber = 1;
													endmap = Locations.getMapNameByNumber(1);
													red.teleport(Locations.getRed(1));
													blue.teleport(Locations.getBlue(1));
													Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(1) + ""));
												} else {
													Bukkit.broadcastMessage(Var.prefix + " §cYou need to have a Map with Mapnumber 1 §8!");
												}
								        		}
									
										break;
									case 3: 
										if(!cfg.get(".Mapname4").equals("&NO MAP")) {
											endnumber = 4;
											endmap = Locations.getMapNameByNumber(4);
											red.teleport(Locations.getRed(4));
											blue.teleport(Locations.getBlue(4));
											Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(4) + ""));
								        	} else {
								        		if(!cfg.get(".Mapname1").equals("&NO MAP")) {
								        			endnumber = 1;
													endmap = Locations.getMapNameByNumber(1);
													red.teleport(Locations.getRed(1));
													blue.teleport(Locations.getBlue(1));
													Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(1) + ""));
												} else {
													Bukkit.broadcastMessage(Var.prefix + " §cYou need to have a Map with Mapnumber 1 §8!");
												}
								        		}
									
										break;
									case 4:
										if(!cfg.get(".Mapname5").equals("&NO MAP")) {
											endnumber = 5;
											endmap = Locations.getMapNameByNumber(5);
											red.teleport(Locations.getRed(5));
											blue.teleport(Locations.getBlue(5));
											Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(5) + ""));
								        	} else {
								        		if(!cfg.get(".Mapname1").equals("&NO MAP")) {
								        			endnumber = 1;
													endmap = Locations.getMapNameByNumber(1);
													red.teleport(Locations.getRed(1));
													blue.teleport(Locations.getBlue(1));
													Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(1) + ""));
												} else {
													Bukkit.broadcastMessage(Var.prefix + " §cYou need to have a Map with Mapnumber 1 §8!");
												}
								        		}
										
										break;
									case 5: 
										if(!cfg.get(".Mapname6").equals("&NO MAP")) {
											endnumber = 6;
											endmap = Locations.getMapNameByNumber(6);
											red.teleport(Locations.getRed(6));
											blue.teleport(Locations.getBlue(6));
											Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(6) + ""));
								        	} else {
								        		if(!cfg.get(".Mapname1").equals("&NO MAP")) {
								        			endnumber = 1;
													endmap = Locations.getMapNameByNumber(1);
													red.teleport(Locations.getRed(1));
													blue.teleport(Locations.getBlue(1));
													Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(1) + ""));
												} else {
													Bukkit.broadcastMessage(Var.prefix + " §cYou need to have a Map with Mapnumber 1 §8!");
												}
								        		}
									
										break;
									case 6:
										if(!cfg.get(".Mapname7").equals("&NO MAP")) {
											endnumber = 7;
											endmap = Locations.getMapNameByNumber(7);
											red.teleport(Locations.getRed(7));
											blue.teleport(Locations.getBlue(7));
											Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(7) + ""));
								        	} else {
								        		if(!cfg.get(".Mapname1").equals("&NO MAP")) {
								        			endnumber = 1;
													endmap = Locations.getMapNameByNumber(1);
													red.teleport(Locations.getRed(1));
													blue.teleport(Locations.getBlue(1));
													Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "votewon", file).replaceAll("MAP", Locations.getMapNameByNumber(1) + ""));
												} else {
													Bukkit.broadcastMessage(Var.prefix + " §cYou need to have a Map with Mapnumber 1 §8!");
												}
								        		}
										
										break;
									}
								} 
								
								// Both team inventories are emptied here; the per-player block
								// below clears again before filling the kit slots.
								red.getInventory().clear();
								blue.getInventory().clear();
								
								// Gives each team player full health, a named knockback stick, a
								// stone pickaxe and 10 sandstone, then teleports them to their
								// team spawn on endnumber; red and blue are matched by reference.
								Bukkit.getOnlinePlayers().forEach(players -> {
									if(red == players) {
										players.setHealth(20);
										players.getInventory().clear();
										ItemStack item = new ItemStack(Material.STICK);
										ItemMeta meta = item.getItemMeta();
										meta.setDisplayName(Var.getConfigEditSTRING(cfg, "stickname", file) + "");
										// The knockback level comes from stickknockback; passing
										// true lets that level exceed the enchantment's normal
										// maximum.
										meta.addEnchant(Enchantment.KNOCKBACK, Var.getConfigEditINTEGER(cfg, "stickknockback", file), true);
										item.setItemMeta(meta);

										// The three slot numbers come from Manager by UUID, so
										// each player can keep their own hotbar placement for
										// stick, pickaxe and sandstone.
										red.getInventory().setItem(Manager.getSlot1(red.getUniqueId().toString()), item);
										red.getInventory().setItem(Manager.getSlot2(red.getUniqueId().toString()),
												Items.createItemmitAnzahl(Material.STONE_PICKAXE, 0, Var.getConfigEditSTRING(cfg, "pickaxename", file), 1));
										// Sandstone is handed out as a stack of 10, the building
										// supply restored on every respawn.
										red.getInventory().setItem(Manager.getSlot3(red.getUniqueId().toString()),
												Items.createItemmitAnzahl(Material.SANDSTONE, 0, Var.getConfigEditSTRING(cfg, "sandname", file), 10));
										
										// Teleports red to the same spawn the map choice already
										// used, now with the kit in the inventory.
										players.teleport(Locations.getRed(endnumber));
										
									} else if(blue == players) {
										// Blue gets the identical kit, using blue's own stored
										// slot layout and the blue spawn.
										players.setHealth(20);
										players.getInventory().clear();
										ItemStack item = new ItemStack(Material.STICK);
										ItemMeta meta = item.getItemMeta();
										meta.setDisplayName(Var.getConfigEditSTRING(cfg, "stickname", file) + "");
										meta.addEnchant(Enchantment.KNOCKBACK, Var.getConfigEditINTEGER(cfg, "stickknockback", file), true);
										item.setItemMeta(meta);

										blue.getInventory().setItem(Manager.getSlot1(blue.getUniqueId().toString()), item);
										blue.getInventory().setItem(Manager.getSlot2(blue.getUniqueId().toString()),
												Items.createItemmitAnzahl(Material.STONE_PICKAXE, 0, Var.getConfigEditSTRING(cfg, "pickaxename", file), 1));
										blue.getInventory().setItem(Manager.getSlot3(blue.getUniqueId().toString()),
												Items.createItemmitAnzahl(Material.SANDSTONE, 0, Var.getConfigEditSTRING(cfg, "sandname", file), 10));
										
										players.teleport(Locations.getBlue(endnumber));
									} else {
										Bukkit.reload();
										Bukkit.broadcastMessage("§4ERROR§8: §cPLAYER CANNOT BE LOADED");
									}
								});
								
								// Emptied so the next countdown end rebuilds the list; red and
								// blue keep their references after this.
								teamplayers.clear();
								
								// ON FALL
								

							TaskIDForFall = Bukkit.getScheduler().scheduleSyncRepeatingTask(MLGRush.getInstance(), new Runnable() {
							
									// Fall check, running every 3 ticks from 3 ticks after round
									// start. While the state is INGAME, any player at or below the
									// Y of Locations.getHigh(endnumber) is healed, re-kitted and
									// sent back to their team spawn.
									@Override
									public void run() {
										// With nobody online there is nothing to check; the task
										// returns but stays scheduled.
										if(Bukkit.getOnlinePlayers().size() == 0) {
											return; 
										}
										// Outside INGAME the task idles on each run rather than
										// cancelling itself.
										if(Var.state == State.INGAME) {
											
											Bukkit.getOnlinePlayers().forEach(players -> {
												// Only height is compared, inclusively: with a
												// threshold at Y 60, a player at 60.0 is reset while
												// one at 60.1 is not.
												if(players.getLocation().getY() <= Locations.getHigh(endnumber).getY()) {
													// Same kit and spawn as at round start, rebuilt on
													// every fall; clearing first means used sandstone is
													// topped back up to a fresh stack of 10.
													if(red == players) {
														players.setHealth(20);
														players.getInventory().clear();
														ItemStack item = new ItemStack(Material.STICK);
														ItemMeta meta = item.getItemMeta();
														meta.setDisplayName(Var.getConfigEditSTRING(cfg, "stickname", file) + "");
														meta.addEnchant(Enchantment.KNOCKBACK, Var.getConfigEditINTEGER(cfg, "stickknockback", file), true);
														item.setItemMeta(meta);

														players.getInventory().setItem(Manager.getSlot1(red.getUniqueId().toString()), item);
														players.getInventory().setItem(Manager.getSlot2(red.getUniqueId().toString()),
																Items.createItemmitAnzahl(Material.STONE_PICKAXE, 0, Var.getConfigEditSTRING(cfg, "pickaxename", file), 1));
														players.getInventory().setItem(Manager.getSlot3(red.getUniqueId().toString()),
																Items.createItemmitAnzahl(Material.SANDSTONE, 0, Var.getConfigEditSTRING(cfg, "sandname", file), 10));
														
														players.teleport(Locations.getRed(endnumber));
														
													} else if(blue == players) {
														// Blue's reset mirrors red's, with blue's stored
														// slots and the blue spawn for endnumber.
														players.setHealth(20);
														players.getInventory().clear();
														ItemStack item = new ItemStack(Material.STICK);
														ItemMeta meta = item.getItemMeta();
														meta.setDisplayName(Var.getConfigEditSTRING(cfg, "stickname", file) + "");
														meta.addEnchant(Enchantment.KNOCKBACK, Var.getConfigEditINTEGER(cfg, "stickknockback", file), true);
														item.setItemMeta(meta);

														players.getInventory().setItem(Manager.getSlot1(blue.getUniqueId().toString()), item);
														players.getInventory().setItem(Manager.getSlot2(blue.getUniqueId().toString()),
																Items.createItemmitAnzahl(Material.STONE_PICKAXE, 0, Var.getConfigEditSTRING(cfg, "pickaxename", file), 1));
														players.getInventory().setItem(Manager.getSlot3(blue.getUniqueId().toString()),
																Items.createItemmitAnzahl(Material.SANDSTONE, 0, Var.getConfigEditSTRING(cfg, "sandname", file), 10));
														
														players.teleport(Locations.getBlue(endnumber));
													} else {
														Bukkit.reload();
														Bukkit.broadcastMessage("§4ERROR§8: §cPLAYER CANNOT BE LOADED");
													}
													
												
												}
											});

										}
										
									}
								}, 3L,  3L);		
								
									
							} else {
									// Counts 9 to 1: countdown2 is broadcast with COUNT replaced
									// by the current value, e.g. 5 during the fifth run.
									Bukkit.broadcastMessage(Var.prefix + " " + Var.getConfigEditSTRING(cfg, "countdown2", file).replaceAll("COUNT", countdown + ""));
									for (Player all : Bukkit.getOnlinePlayers()) {
										// A click sound for every online player accompanies each
										// count message.
										all.playSound(all.getLocation(), Sound.CLICK, 2, 2);
									}
								}

							}

					}, 20, 20);

				} else {
					// Lobby branch for a lone player: join message, vote and inventory items and
					// the optional hologram, with no Var.voted check and no countdown started.
					Integer games = Manager.getGames(p.getUniqueId().toString(), p.getName());
					Integer wins = Manager.getWins(p.getUniqueId().toString(), p.getName());
					Integer lost = games - wins;
					e.setJoinMessage(Var.prefix + " " + Var.getConfigEditSTRING(cfg, "joinmessage", file).replaceAll("PLAYER", p.getName()));

					// Same slots 6 and 2 and the same item names as the two-player branch.
					p.getInventory().setItem(6, Items.createItemmitAnzahl(Material.EMPTY_MAP, 0,
					Var.getConfigEditSTRING(cfg, "voteitemname", file) + "", 1));
					p.getInventory().setItem(2, Items.createItemmitAnzahl(Material.CHEST, 0,
					Var.getConfigEditSTRING(cfg, "inventoryitemname", file) + "", 1));
					// Same eight-line hologram as in the two-player branch, built from the same
					// templates and Manager queries.
					if(Var.getConfigEditBOOLEAN(cfg, "hologram" , file)) {
						String[] stats = { 
								Var.getConfigEditSTRING(cfg, "statsheadertext", file) + "",
								Var.getConfigEditSTRING(cfg, "statsline1", file).replaceAll("PLAYER", p.getName())
										+ "",
								Var.getConfigEditSTRING(cfg, "statsline2", file).replaceAll("COUNT",
										Manager.getGames(p.getUniqueId().toString(), p.getName()) + "") + "",
								Var.getConfigEditSTRING(cfg, "statsline3", file).replaceAll("COUNT",
										Manager.getWins(p.getUniqueId().toString(), p.getName()) + "") + "",
								Var.getConfigEditSTRING(cfg, "statsline4", file).replaceAll("COUNT", lost + "") + "",
								Var.getConfigEditSTRING(cfg, "statsline5", file).replaceAll("COUNT",
										Manager.getPoints(p.getUniqueId().toString(), p.getName()) + "") + "",
								Var.getConfigEditSTRING(cfg, "statsline6", file).replaceAll("COUNT",
										Manager.getRanking(p.getUniqueId().toString(), p.getName()) + "") + "",
								Var.getConfigEditSTRING(cfg, "statsfootertext", file) + "" };
						Stats_Hologram hg = new Stats_Hologram(stats, Locations.getHologram());
						hg.showPlayerStats(p);

					}

				}
			} else { // GREATER THAN 2
				// Kicks with the serverfull text; the join event still completes, so the handler
				// returns right after suppressing the broadcast.
				p.kickPlayer(Var.prefix + " " + Var.getConfigEditSTRING(cfg, "serverfull", file));
				// A null join message means no join broadcast is sent for the kicked player.
				e.setJoinMessage(null);
				return;
			}
		} else { // joining player is not in the online player collection
			// Reached only when the joining player is missing from getOnlinePlayers; a console
			// message is printed and the server is shut down.
			Bukkit.getConsoleSender().sendMessage(" §cServer shutdown. Tried to connect Players in Collection.");
			Bukkit.shutdown();
		}

	}

}
