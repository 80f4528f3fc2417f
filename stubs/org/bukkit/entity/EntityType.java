// Stand-in for the Bukkit server API: the entity kinds the plug-in checks.
package org.bukkit.entity;

public enum EntityType {
	PLAYER
}
