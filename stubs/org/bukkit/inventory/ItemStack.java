// Stand-in for the Bukkit server API: a stack of items, with the name, lore and NBT tags that the stand-ins keep.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Material;

public class ItemStack {

	private final Material type;
	private int amount;
	public String name;
	public List<String> lore = new ArrayList<>();
	public Map<String, String> tags = new TreeMap<>();

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount);
		copy.name = name;
		copy.lore = new ArrayList<>(lore);
		copy.tags = new TreeMap<>(tags);
		return copy;
	}

	@Override
	public String toString() {
		return type + " x" + amount + (name == null ? "" : " " + name) + " " + lore + " " + tags;
	}
}
