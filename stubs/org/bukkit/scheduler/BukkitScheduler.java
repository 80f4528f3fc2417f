// Stand-in for the Bukkit server API: runs tasks on the host's ticks; asynchronous tasks run on the ticks too.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final List<BukkitTask> tasks = new ArrayList<>();
	private long currentTick;
	private int lastId;

	public BukkitTask runTaskTimerAsynchronously(JavaPlugin plugin, Runnable task, long delay, long period) {
		BukkitTask scheduled = new BukkitTask(++lastId, plugin, task, currentTick + Math.max(1, delay), period);
		tasks.add(scheduled);
		return scheduled;
	}

	public BukkitTask runTask(JavaPlugin plugin, Runnable task) {
		return runTaskTimerAsynchronously(plugin, task, 1, 0);
	}

	public void cancelTask(int taskId) {
		tasks.removeIf(t -> t.taskId == taskId);
	}

	public void cancelTasks(JavaPlugin plugin) {
		tasks.removeIf(t -> t.owner == plugin);
	}

	public int pendingTasks() {
		return tasks.size();
	}

	public void tick() {
		currentTick++;
		for (BukkitTask t : new ArrayList<>(tasks)) {
			if (t.nextTick != currentTick || !tasks.contains(t))
				continue;
			if (t.period > 0)
				t.nextTick += t.period;
			else
				tasks.remove(t);
			// The task runs on whatever thread calls tick(), whereas Bukkit runs asynchronous
			// tasks on its own pool of worker threads.
			t.task.run();
		}
	}
}
