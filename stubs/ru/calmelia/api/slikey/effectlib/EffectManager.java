// Stand-in for the maker's copy of EffectLib: keeps the running effects of a plug-in.
package ru.calmelia.api.slikey.effectlib;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class EffectManager {

	final JavaPlugin plugin;
	final List<BukkitTask> running = new ArrayList<>();

	public EffectManager(JavaPlugin plugin) {
		this.plugin = plugin;
	}

	public void dispose() {
		running.forEach(task -> Bukkit.getScheduler().cancelTask(task.getTaskId()));
		running.clear();
	}
}
