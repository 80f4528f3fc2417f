/*
 * Polls one player every 50 ticks off the main thread until PlayerListener.checkPlayerLanded
 * returns true, then cancels its own timer.
 */
package ru.calmelia.tl.core;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

import ru.calmelia.tl.core.listeners.PlayerListener;

public class PlayerCheckTask implements Runnable {

	private BukkitTask task;
	
	private Player player;
	
	public PlayerCheckTask(Player p) {
		this.player = p;
	}
	
	public void runTask() {
		// Delay and period are both 50 ticks, about 2.5 seconds; task must be stored here before
		// run can cancel it.
		task = Bukkit.getScheduler().runTaskTimerAsynchronously(TL.getInst(), this, 50, 50);
	}
	
	@Override
	public void run() {
		if (PlayerListener.checkPlayerLanded(player))
			Bukkit.getScheduler().cancelTask(task.getTaskId());
	}
	
	
}
