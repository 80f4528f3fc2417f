// Stand-in for the Bukkit server API: the kinds of interaction the plug-in checks.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
