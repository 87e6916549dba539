/*
 * Handles block breaking for a two-player bed-breaking game, driven by the shared Var.state. While
 * in game, a broken bed counts for whichever team's round spawn (Locations.getRed or getBlue at
 * Join_Listener.endnumber) lies nearer, and only the opposing player scores. A score removes the
 * placed blocks, updates points and rounds through Var and Manager, and then either resets both
 * players for the next round or, once Var.remainingrounds reaches zero, switches to State.END and
 * runs a ten-second countdown that kicks everyone and stops the server. Breaking sandstone gives
 * one sandstone item back, and every other break is cancelled. Outside the game only players
 * listed in Var.build may break blocks.
 */
package de.mr.listeners;

import de.mr.commands.Locations;
import de.mr.extras.Items;
import de.mr.extras.State;
import de.mr.extras.Var;
import de.mr.main.MLGRush;
import de.mr.mysql.Manager;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Break_Listener implements Listener {

	/**
	 * Copied from Join_Listener.red and Join_Listener.blue on each bed break, so the lambdas and
	 * scheduled tasks below read the players from these static fields rather than from locals.
	 */
	private static Player red;
	private static Player blue;

	/**
	 * The path is relative to the server's working directory. cfg is parsed once when the listener
	 * is constructed, and both file and cfg are passed to Var.getConfigEdit* for every message and
	 * item name.
	 */
	File file = new File("plugins//MLGRush//config.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	/**
	 * Seconds left in the end countdown. It is static and shared by the repeating task that
	 * whichever team's winning branch schedules.
	 */
	private static Integer countend;

	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {

		Player p = e.getPlayer();

		if (Var.state == State.INGAME) {

			// Both halves of a bed match here. The two distance checks that follow are separate
			// ifs, not else-if, so a bed at exactly equal distance from both spawns satisfies both
			// checks.
			if (e.getBlock().getType() == Material.BED || e.getBlock().getType() == Material.BED_BLOCK) {

				// BLUE TEAM DESTROY
				if (e.getBlock().getLocation().distance(Locations.getBlue(Join_Listener.endnumber)) <= e.getBlock()
						.getLocation().distance(Locations.getRed(Join_Listener.endnumber))) {
					// A bed counts as blue's when its distance to blue's round spawn is at most
					// its distance to red's, which is why only the red player can score on it.
					red = Join_Listener.red;
					blue = Join_Listener.blue;

					// Check if it is the RED Team(remainingrounds-1)
					if (p == red) {

						// Every block recorded in Var.blocks is set to air, and the list is then
						// cleared so the next round starts with an empty list.
						for (int i = 0; i < Var.blocks.size(); i++) {

							Var.blocks.get(i).getBlock().setType(Material.AIR);
						}
						// Clear the blocks
						Var.blocks.clear();

						// Awards 25 points for the bed before the round counters change. A final
						// bed adds a further 35 below, 60 in total.
						Manager.addPoints(red.getUniqueId().toString(), red.getName(), 25);

						// RedPoints +1
						Var.redpoints++;

						// Remaining rounds -1
						Var.remainingrounds--;

						Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "destroymessage1", file) + "");

						// The exact equality check ends the game on the break that brings the
						// counter to 0. For example, with 3 rounds left, the third scoring break
						// ends it.
						if (Var.remainingrounds == 0) {

							// game ended
							red.teleport(Locations.getSpawn());
							blue.teleport(Locations.getSpawn());
							red.setHealth(20.0);
							blue.setHealth(20.0);
							red.getInventory().clear();
							blue.getInventory().clear();
							// Once the state is END, later breaks skip the INGAME branch and fall
							// through to the build-list check.
							Var.state = State.END;

							// Red WinPoints +35 StatsCount+1
							Manager.addPoints(red.getUniqueId().toString(), red.getName(), 35);
							Manager.addWin(red.getUniqueId().toString(), red.getName(), 1);
							Manager.addGame(red.getUniqueId().toString(), red.getName(), 1);
							// Blue GameCount+1
							Manager.addGame(blue.getUniqueId().toString(), blue.getName(), 1);

							// Scoreboard update
							Bukkit.getOnlinePlayers().forEach(players -> Join_Listener.setScoreboard(players));

							// Countdown trace: the task first runs 20 ticks after scheduling and
							// then every 20 ticks. Runs one to nine lower countend to 9 down to 1
							// and broadcast that number. The tenth run reaches 0, kicks all
							// players and shuts the server down.
							countend = 10;

							// Shutdown in 10 seconds
							Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "endcountdown1", file) + "");

							Bukkit.getScheduler().scheduleSyncRepeatingTask(MLGRush.getInstance(), new Runnable() {

								@Override
								public void run() {

									countend--;

									if (countend == 0) {

										Bukkit.getOnlinePlayers().forEach(players -> players
												.kickPlayer(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "endcountdown3", file) + ""));
										Bukkit.shutdown();
									} else {

										// The endcountdown2 text is expected to contain COUNT,
										// which is replaced by the current number. replaceAll
										// reads COUNT as a regex, which here matches only the
										// literal word.
										Bukkit.broadcastMessage(
												Var.prefix + "" + Var.getConfigEditSTRING(cfg, "endcountdown2", file).replaceAll("COUNT", countend+"") + "");
										Bukkit.getOnlinePlayers().forEach(players -> players.playSound(players.getLocation(), Sound.CLICK, 2.0F, 2.0F));

									}
								}
							}, 20, 20);

						} else {

							// When the round goes on, both players return to their round spawns
							// for Join_Listener.endnumber and are re-equipped. Every online
							// player's inventory is cleared, not only the two team players'.
							red.teleport(Locations.getRed(Join_Listener.endnumber));
							blue.teleport(Locations.getBlue(Join_Listener.endnumber));
							Bukkit.getOnlinePlayers().forEach(players -> {

								players.getInventory().clear();

								if (red == players) {

									// The stick gets the configured name and a knockback level
									// read from stickknockback. The true flag lets addEnchant go
									// beyond the normal level limit. Each item's slot comes from
									// Manager, looked up by player UUID.
									ItemStack item1 = new ItemStack(Material.STICK);
									ItemMeta meta = item1.getItemMeta();
									meta.setDisplayName(Var.getConfigEditSTRING(cfg, "stickname", file) + "");
									meta.addEnchant(Enchantment.KNOCKBACK, Var.getConfigEditINTEGER(cfg, "stickknockback", file), true);
									item1.setItemMeta(meta);

									red.getInventory().setItem(Manager.getSlot1(red.getUniqueId().toString()), item1);
									red.getInventory().setItem(Manager.getSlot2(red.getUniqueId().toString()), Items
											.createItemmitAnzahl(Material.STONE_PICKAXE, 0, Var.getConfigEditSTRING(cfg, "pickaxename", file), 1));
									red.getInventory().setItem(Manager.getSlot3(red.getUniqueId().toString()),
											Items.createItemmitAnzahl(Material.SANDSTONE, 0, Var.getConfigEditSTRING(cfg, "sandname", file), 10));

								} else if (blue == players) {

									ItemStack item1 = new ItemStack(Material.STICK);
									ItemMeta meta = item1.getItemMeta();
									meta.setDisplayName(Var.getConfigEditSTRING(cfg, "stickname", file) + "");
									meta.addEnchant(Enchantment.KNOCKBACK, Var.getConfigEditINTEGER(cfg, "stickknockback", file), true);
									item1.setItemMeta(meta);

									blue.getInventory().setItem(Manager.getSlot1(blue.getUniqueId().toString()), item1);
									blue.getInventory().setItem(Manager.getSlot2(blue.getUniqueId().toString()), Items
											.createItemmitAnzahl(Material.STONE_PICKAXE, 0, Var.getConfigEditSTRING(cfg, "pickaxename", file), 1));
									blue.getInventory().setItem(Manager.getSlot3(blue.getUniqueId().toString()),
											Items.createItemmitAnzahl(Material.SANDSTONE, 0, Var.getConfigEditSTRING(cfg, "sandname", file), 10));

								}
							});
							red.setHealth(20.0);
							blue.setHealth(20.0);

							// Scoreboard update
							Bukkit.getOnlinePlayers().forEach(players -> Join_Listener.setScoreboard(players));
						}

						// Cancelling keeps the bed in place, so the same bed can be broken again
						// in the next round.
						e.setCancelled(true);
					} else {
						// Only the red player may break this bed
						e.setCancelled(true);
					}

				}

				// RED TEAM DESTROY

				if (e.getBlock().getLocation().distance(Locations.getRed(Join_Listener.endnumber)) <= e.getBlock()
						.getLocation().distance(Locations.getBlue(Join_Listener.endnumber))) {
					red = Join_Listener.red;
					blue = Join_Listener.blue;

					// Check if it is the BLUE Team(remainingrounds-1)
					if (p == blue) {

						// Same block reset as in the blue-bed branch, so placed blocks never carry
						// over into the next round.
						for (int i = 0; i < Var.blocks.size(); i++) {

							Var.blocks.get(i).getBlock().setType(Material.AIR);
						}
						// Clear the blocks
						Var.blocks.clear();

						// 25 points for blue's bed break, mirroring red's award above.
						Manager.addPoints(blue.getUniqueId().toString(), blue.getName(), 25);

						// BluePoints +1
						Var.bluepoints++;

						// Remaining rounds -1
						Var.remainingrounds--;

						Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "destroymessage2", file) + "");

						if (Var.remainingrounds == 0) {

							// game ended
							red.teleport(Locations.getSpawn());
							blue.teleport(Locations.getSpawn());
							red.setHealth(20.0);
							blue.setHealth(20.0);
							red.getInventory().clear();
							blue.getInventory().clear();
							Var.state = State.END;

							// Blue WinPoints +35 StatsCount+1
							Manager.addPoints(blue.getUniqueId().toString(), blue.getName(), 35);
							Manager.addWin(blue.getUniqueId().toString(), blue.getName(), 1);
							Manager.addGame(blue.getUniqueId().toString(), blue.getName(), 1);
							// Red GameCount+1
							Manager.addGame(red.getUniqueId().toString(), red.getName(), 1);

							// Scoreboard update
							Bukkit.getOnlinePlayers().forEach(players -> Join_Listener.setScoreboard(players));

							countend = 10;

							// Shutdown in 10 seconds
							Bukkit.broadcastMessage(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "endcountdown1", file) + "");

							Bukkit.getScheduler().scheduleSyncRepeatingTask(MLGRush.getInstance(), new Runnable() {

								@Override
								public void run() {

									countend--;

									if (countend == 0) {

										Bukkit.getOnlinePlayers().forEach(players -> players
												.kickPlayer(Var.prefix + "" + Var.getConfigEditSTRING(cfg, "endcountdown3", file) + ""));
										Bukkit.shutdown();
									} else {

										Bukkit.broadcastMessage(
												Var.prefix + "" + Var.getConfigEditSTRING(cfg, "endcountdown2", file).replaceAll("COUNT", countend+"") + "");
										Bukkit.getOnlinePlayers().forEach(players -> players.playSound(players.getLocation(), Sound.CLICK, 2.0F, 2.0F));

									}
								}
							}, 20, 20);

						} else {

							red.teleport(Locations.getRed(Join_Listener.endnumber));
							blue.teleport(Locations.getBlue(Join_Listener.endnumber));
							// In this branch both players are healed here and again inside the
							// loop below, and scoreboards are updated before the items are handed
							// out.
							red.setHealth(20.0);
							blue.setHealth(20.0);

							// Scoreboard update
							Bukkit.getOnlinePlayers().forEach(players -> Join_Listener.setScoreboard(players));

							// Give Items to the team
							Bukkit.getOnlinePlayers().forEach(players -> {

								// Here only the two team players have their inventories cleared.
								// Any other online player keeps theirs.
								if (red == players) {

									players.setHealth(20.0);
									players.getInventory().clear();

									ItemStack item1 = new ItemStack(Material.STICK);
									ItemMeta meta = item1.getItemMeta();
									meta.setDisplayName(Var.getConfigEditSTRING(cfg, "stickname", file) + "");
									meta.addEnchant(Enchantment.KNOCKBACK, Var.getConfigEditINTEGER(cfg, "stickknockback", file), true);
									item1.setItemMeta(meta);

									red.getInventory().setItem(Manager.getSlot1(red.getUniqueId().toString()), item1);
									red.getInventory().setItem(Manager.getSlot2(red.getUniqueId().toString()), Items
											.createItemmitAnzahl(Material.STONE_PICKAXE, 0, Var.getConfigEditSTRING(cfg, "pickaxename", file), 1));
									red.getInventory().setItem(Manager.getSlot3(red.getUniqueId().toString()),
											Items.createItemmitAnzahl(Material.SANDSTONE, 0, Var.getConfigEditSTRING(cfg, "sandname", file), 10));

								} else if (blue == players) {

									players.setHealth(20.0);
									players.getInventory().clear();

									ItemStack item1 = new ItemStack(Material.STICK);
									ItemMeta meta = item1.getItemMeta();
									meta.setDisplayName(Var.getConfigEditSTRING(cfg, "stickname", file) + "");
									meta.addEnchant(Enchantment.KNOCKBACK, Var.getConfigEditINTEGER(cfg, "stickknockback", file), true);
									item1.setItemMeta(meta);

									blue.getInventory().setItem(Manager.getSlot1(blue.getUniqueId().toString()), item1);
									blue.getInventory().setItem(Manager.getSlot2(blue.getUniqueId().toString()), Items
											.createItemmitAnzahl(Material.STONE_PICKAXE, 0, Var.getConfigEditSTRING(cfg, "pickaxename", file), 1));
									blue.getInventory().setItem(Manager.getSlot3(blue.getUniqueId().toString()),
											Items.createItemmitAnzahl(Material.SANDSTONE, 0, Var.getConfigEditSTRING(cfg, "sandname", file), 10));

								}
							});
						}

						// Keeps the red bed standing for the next round.
						e.setCancelled(true);
					} else {
						// Only the blue player may break this bed
						e.setCancelled(true);
					}

				}

			}
			// If a player breaks a sandstone, he gets back his sandstone
			if (e.getBlock().getType() == Material.SANDSTONE) {

				// Cancelling suppresses the normal drop. The block is then removed by hand, and
				// exactly one sandstone, named from sandname, is dropped at its position.
				e.setCancelled(true);
				e.getBlock().setType(Material.AIR);
				e.getPlayer().getLocation().getWorld().dropItemNaturally(e.getBlock().getLocation(),
						Items.createItemmitAnzahl(Material.SANDSTONE, 0, Var.getConfigEditSTRING(cfg, "sandname", file) + "", 1));
			} else {
				// Every other block of the arena stays, as the round reset only removes placed blocks
				e.setCancelled(true);
			}
		} else {
			// Outside INGAME, returning without cancelling lets players in Var.build break blocks
			// normally. Everyone else is blocked.
			if (Var.build.contains(e.getPlayer())) {
				return;
			} else {
				e.setCancelled(true);

			}
		}
	}
}
