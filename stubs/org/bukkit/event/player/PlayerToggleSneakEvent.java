// Stand-in for the Bukkit server API: a player starts or stops sneaking; fired before the state flips.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerToggleSneakEvent {

	private final Player player;

	public PlayerToggleSneakEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
