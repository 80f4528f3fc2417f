/*
 * Plugin entry point that wires the config, effect manager, leave items, the /tl command and the
 * player listener at startup, and exposes them as static singletons.
 */
package ru.calmelia.tl.core;

import org.bukkit.Bukkit;

import ru.calmelia.api.bukkit.command.BasicCommandHandler;
import ru.calmelia.api.bukkit.plugin.EJPlugin;
import ru.calmelia.api.slikey.effectlib.EffectManager;
import ru.calmelia.tl.core.commands.LeaveType;
import ru.calmelia.tl.core.commands.TLHandler;
import ru.calmelia.tl.core.config.GConfig;
import ru.calmelia.tl.core.listeners.PlayerListener;

public class TL extends EJPlugin {

	private static TL inst;
	
	private static GConfig mainConfig;
	private static EffectManager effects;
	
	@Override
	public void init() {
		// Set first because the GConfig constructor reads TL.getInst().
		inst = this;
		
		mainConfig = new GConfig();
		
		effects = new EffectManager(this);
		// Must follow GConfig creation, since LeaveType.init reads item and sound settings from
		// mainConfig.
		LeaveType.init();
		
		BasicCommandHandler tl = new TLHandler(this, "tl");
		tl.registerHandler();
		
		loadListener(new PlayerListener());
	}

	@Override
	public void disabling() {
		effects.dispose();
		// Cancels every scheduler task owned by this plugin, including any PlayerCheckTask timers
		// still polling.
		Bukkit.getScheduler().cancelTasks(this);
	}

	public static TL getInst() {
		return inst;
	}

	public static GConfig getMainConfig() {
		return mainConfig;
	}
	
	public static EffectManager getEffects() {
		return effects;
	}
}
