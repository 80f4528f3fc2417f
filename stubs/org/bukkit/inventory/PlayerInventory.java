// Stand-in for the Bukkit server API: a player's 36 slots, slot 0 held in the main hand, and the off hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {

	public static final int OFF_HAND = 40;

	public PlayerInventory() {
		super(41);
	}

	public ItemStack getItemInMainHand() {
		return orAir(getItem(0));
	}

	public ItemStack getItemInOffHand() {
		return orAir(getItem(OFF_HAND));
	}

	public void setItemInMainHand(ItemStack stack) {
		setItem(0, stack);
	}

	public void setItemInOffHand(ItemStack stack) {
		setItem(OFF_HAND, stack);
	}

	private static ItemStack orAir(ItemStack stack) {
		return stack == null ? new ItemStack(Material.AIR, 0) : stack;
	}
}
