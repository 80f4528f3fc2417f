// Stand-in for the Bukkit server API: a player is about to be kicked, unless a listener cancels it.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerKickEvent {

	private final Player player;
	private final String reason;
	private boolean cancelled;

	public PlayerKickEvent(Player player, String reason) {
		this.player = player;
		this.reason = reason;
	}

	public Player getPlayer() {
		return player;
	}

	public String getReason() {
		return reason;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
