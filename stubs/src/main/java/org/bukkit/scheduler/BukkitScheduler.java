// Part of the stand-in for the Minecraft server (stubs/, see README): not the real API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	/** A task, the tick it next runs at, and its period. */
	private static class Task {
		final Runnable runnable;
		final long period;
		long next;

		Task(Runnable runnable, long next, long period) {
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}

	private final Map<Integer, Task> tasks = new LinkedHashMap<>();
	private int nextId = 1;
	private long tick;

	/** The task first runs delay ticks from now, then every period ticks. */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		int id = nextId++;
		tasks.put(id, new Task(task, tick + Math.max(1, delay), Math.max(1, period)));
		return id;
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}

	public void clear() {
		tasks.clear();
	}

	/** One server tick: every task that is due runs once. */
	public void tick() {
		tick++;
		for (int id : new ArrayList<>(tasks.keySet())) {
			Task task = tasks.get(id);
			if (task != null && task.next <= tick && Bukkit.getServer().isRunning()) {
				task.next = tick + task.period;
				try {
					task.runnable.run();
				} catch (RuntimeException e) {
					Bukkit.getServer().error(e);
				}
			}
		}
	}
}
