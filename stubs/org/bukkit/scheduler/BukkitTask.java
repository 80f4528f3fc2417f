// Stand-in for the Bukkit server API: a scheduled task, run at its tick and then every period ticks if it repeats.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitTask {

	final int taskId;
	final JavaPlugin owner;
	final Runnable task;
	final long period;
	long nextTick;

	BukkitTask(int taskId, JavaPlugin owner, Runnable task, long nextTick, long period) {
		this.taskId = taskId;
		this.owner = owner;
		this.task = task;
		this.nextTick = nextTick;
		this.period = period;
	}

	public int getTaskId() {
		return taskId;
	}
}
