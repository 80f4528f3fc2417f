// Stand-in for the Bukkit server API: a player starts or stops sneaking; fired before the state flips, with the new state.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerToggleSneakEvent {

	private final Player player;
	private final boolean sneaking;

	public PlayerToggleSneakEvent(Player player, boolean sneaking) {
		this.player = player;
		this.sneaking = sneaking;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public Player getPlayer() {
		return player;
	}
}
