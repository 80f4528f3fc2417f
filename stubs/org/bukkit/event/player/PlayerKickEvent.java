// Stand-in for the Bukkit server API: a player is about to be kicked, unless a listener cancels it.
package org.bukkit.event.player;

public class PlayerKickEvent {

	private final String reason;
	private boolean cancelled;

	public PlayerKickEvent(String reason) {
		this.reason = reason;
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
