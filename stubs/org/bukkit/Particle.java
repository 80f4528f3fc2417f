// Stand-in for the Bukkit server API: the particle kinds the plug-in shows.
package org.bukkit;

public enum Particle {
	CRIT, REDSTONE
}
