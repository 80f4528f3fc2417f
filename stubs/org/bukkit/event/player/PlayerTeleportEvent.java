// Stand-in for the Bukkit server API: holds the causes a teleport is given.
package org.bukkit.event.player;

public class PlayerTeleportEvent {

	public enum TeleportCause {
		PLUGIN
	}
}
