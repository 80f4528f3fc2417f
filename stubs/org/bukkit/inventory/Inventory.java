// Stand-in for the Bukkit server API: numbered slots, null where empty.
package org.bukkit.inventory;

public class Inventory {

	private final ItemStack[] slots;

	public Inventory(int size) {
		slots = new ItemStack[size];
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack stack) {
		slots[slot] = stack == null || stack.getType() == org.bukkit.Material.AIR ? null : stack;
	}
}
