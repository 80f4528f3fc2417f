// Stand-in for the Bukkit server API: the item materials the plug-in names.
package org.bukkit;

public enum Material {
	AIR, STICK
}
