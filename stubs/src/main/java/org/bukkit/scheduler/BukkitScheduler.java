// Part of the stand-in for the Minecraft server (stubs/, see README): not the real API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final Map<Integer, long[]> times = new LinkedHashMap<>();
	private final Map<Integer, Runnable> tasks = new LinkedHashMap<>();
	private int nextId = 1;
	private long tick;

	/** The task first runs delay ticks from now, then every period ticks. */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		int id = nextId++;
		tasks.put(id, task);
		times.put(id, new long[] { tick + Math.max(1, delay), Math.max(1, period) });
		return id;
	}

	public void cancelTask(int id) {
		tasks.remove(id);
		times.remove(id);
	}

	public void clear() {
		tasks.clear();
		times.clear();
	}

	/** One server tick: every task that is due runs once. */
	public void tick() {
		tick++;
		for (int id : new ArrayList<>(tasks.keySet())) {
			long[] time = times.get(id);
			if (time != null && time[0] <= tick && Bukkit.getServer().isRunning()) {
				time[0] = tick + time[1];
				try {
					tasks.get(id).run();
				} catch (RuntimeException e) {
					Bukkit.getServer().error(e);
				}
			}
		}
	}
}
