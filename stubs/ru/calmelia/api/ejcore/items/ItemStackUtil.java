// Stand-in for the maker's library: reads a stack from MATERIAL:amount:data♥name♦lore♦lore...
package ru.calmelia.api.ejcore.items;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import ru.calmelia.api.bukkit.message.EText;

public class ItemStackUtil {

	public static ItemStack toStack(String text) {
		String[] parts = text.split("♥", 2);
		String[] head = parts[0].split(":");
		ItemStack stack = new ItemStack(Material.valueOf(head[0].toUpperCase()), head.length > 1 ? Integer.parseInt(head[1]) : 1);
		if (parts.length > 1) {
			String[] lines = EText.color(parts[1]).split("♦");
			stack.name = lines[0];
			stack.lore.addAll(Arrays.asList(lines).subList(1, lines.length));
		}
		return stack;
	}
}
