// Stand-in for the maker's copy of EffectLib: an effect run one iteration a tick, shown to its target players.
package ru.calmelia.api.slikey.effectlib;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

import ru.calmelia.api.slikey.effectlib.util.DynamicLocation;

public abstract class Effect {

	public int iterations, particleCount;
	public List<Player> targetPlayers;
	private final EffectManager manager;
	private DynamicLocation target;
	private Entity entity;
	private BukkitTask task;

	public Effect(EffectManager manager) {
		this.manager = manager;
	}

	public void setDynamicTarget(DynamicLocation target) {
		this.target = target;
	}

	public void setEntity(Entity entity) {
		this.entity = entity;
	}

	protected Location getLocation() {
		return target != null ? target.getLocation() : entity.getLocation();
	}

	protected abstract void onRun();

	public void start() {
		task = Bukkit.getScheduler().runTaskTimerAsynchronously(manager.plugin, () -> {
			onRun();
			// With an iteration count below two, the effect stops after its first run here,
			// whereas EffectLib repeats an effect whose iterations are -1 without end.
			if (--iterations <= 0) {
				Bukkit.getScheduler().cancelTask(task.getTaskId());
				manager.running.remove(task);
			}
		}, 1, 1);
		manager.running.add(task);
	}
}
