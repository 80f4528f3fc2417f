// Stand-in for the Bukkit server API: the server's players, listeners, commands, scheduler and log.
package org.bukkit;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	public static final Map<String, Player> players = new LinkedHashMap<>();
	public static final List<Listener> listeners = new ArrayList<>();
	public static final Map<String, BiConsumer<CommandSender, String[]>> commands = new HashMap<>();
	public static final StringBuilder log = new StringBuilder();
	private static BukkitScheduler scheduler = new BukkitScheduler();

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static Player getPlayerExact(String name) {
		return players.get(name.toLowerCase());
	}

	public static void log(String line) {
		System.out.println(line);
		log.append(line).append('\n');
	}

	public static void reset() {
		players.clear();
		listeners.clear();
		commands.clear();
		scheduler = new BukkitScheduler();
	}

	public static <T> T callEvent(T event) {
		for (Listener listener : new ArrayList<>(listeners))
			for (Method m : listener.getClass().getMethods())
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(event))
					try {
						m.invoke(listener, event);
					} catch (InvocationTargetException e) {
						// A handler's exception stops dispatch and is rethrown here, unlike
						// Bukkit, whose plugin manager logs it and goes on with the other
						// handlers.
						throw new IllegalStateException(e.getCause());
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
		return event;
	}
}
