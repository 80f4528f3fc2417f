// Stand-in for the maker's copy of the NBT API: string tags on a copy of a stack.
package ru.calmelia.api.tr7zw.changeme.nbtapi;

import org.bukkit.inventory.ItemStack;

public class NBTItem {

	private final ItemStack item;

	public NBTItem(ItemStack stack) {
		item = stack.clone();
	}

	public void setString(String key, String value) {
		item.tags.put(key, value);
	}

	public String getString(String key) {
		return item.tags.get(key);
	}

	public boolean hasKey(String key) {
		return item.tags.containsKey(key);
	}

	public ItemStack getItem() {
		return item.clone();
	}
}
