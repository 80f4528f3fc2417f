// Stand-in for the Bukkit server API: a player's crafting grid changed.
package org.bukkit.event.inventory;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class PrepareItemCraftEvent {

	private final InventoryView view;
	private final List<Player> viewers;

	public PrepareItemCraftEvent(InventoryView view, Player viewer) {
		this.view = view;
		// Only the one viewer given; Bukkit takes viewers from the open view.
		this.viewers = List.of(viewer);
	}

	public InventoryView getView() {
		return view;
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public List<Player> getViewers() {
		return viewers;
	}
}
