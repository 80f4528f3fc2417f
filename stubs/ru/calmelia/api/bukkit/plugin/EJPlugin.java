// Stand-in for the maker's library: a plug-in base that runs init() on enable and disabling() on disable.
package ru.calmelia.api.bukkit.plugin;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class EJPlugin extends JavaPlugin {

	public abstract void init();

	public abstract void disabling();

	@Override
	public void onEnable() {
		init();
	}

	@Override
	public void onDisable() {
		disabling();
	}

	public void loadListener(Listener listener) {
		Bukkit.listeners.add(listener);
	}
}
