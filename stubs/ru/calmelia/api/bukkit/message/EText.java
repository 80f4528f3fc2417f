// Stand-in for the maker's library: coloured messages to a sender and warnings to the server log.
package ru.calmelia.api.bukkit.message;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class EText {

	public static String color(String text) {
		return text.replaceAll("&([0-9a-fk-orA-FK-OR])", "§$1");
	}

	public static void send(CommandSender sender, String text) {
		sender.sendMessage(color(text));
	}

	public static void warn(String text) {
		Bukkit.log("[WARN] " + color(text));
	}
}
