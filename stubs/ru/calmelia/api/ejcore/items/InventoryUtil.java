// Stand-in for the maker's library: puts a stack into the first empty slot of a player's inventory.
package ru.calmelia.api.ejcore.items;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class InventoryUtil {

	public static void addItem(ItemStack stack, Player player) {
		for (int slot = 0; slot < 36; slot++)
			if (player.getInventory().getItem(slot) == null) {
				player.getInventory().setItem(slot, stack);
				return;
			}
	}
}
