// Stand-in for the Bukkit server API: a plug-in that the server enables and disables, with its data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;

public abstract class JavaPlugin {

	public File dataFolder;

	public abstract void onEnable();

	public abstract void onDisable();

	public File getDataFolder() {
		return dataFolder;
	}

	public InputStream getResource(String name) {
		return getClass().getClassLoader().getResourceAsStream(name);
	}
}
