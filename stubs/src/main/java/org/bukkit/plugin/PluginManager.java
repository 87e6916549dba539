// Part of the stand-in for the Minecraft server (stubs/, see README): not the real API.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final List<Listener> listeners = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/** Hands the event to every @EventHandler method that takes it, in registration order. */
	public void callEvent(Event event) {
		for (Listener listener : new ArrayList<>(listeners)) {
			// Only public handlers are found; Bukkit also calls non-public ones.
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (InvocationTargetException | IllegalAccessException e) {
						Bukkit.getServer().error(e instanceof InvocationTargetException ? e.getCause() : e);
					}
				}
			}
		}
	}

	public void clear() {
		listeners.clear();
	}
}
