// Stand-in for the Bukkit server API: the sounds named in the shipped config.yml.
package org.bukkit;

public enum Sound {
	ENTITY_ENDER_DRAGON_FLAP, ENTITY_ENDERMAN_TELEPORT
}
