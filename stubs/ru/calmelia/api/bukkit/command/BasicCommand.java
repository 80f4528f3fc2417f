// Stand-in for the maker's library: a named sub-command and its action.
package ru.calmelia.api.bukkit.command;

import org.bukkit.command.CommandSender;

import ru.calmelia.api.bukkit.command.interfaze.Usable;

public class BasicCommand {

	final String name;
	final Usable<CommandSender, String[]> action;

	public BasicCommand(BasicCommandHandler handler, String name, Usable<CommandSender, String[]> action) {
		this.name = name;
		this.action = action;
	}
}
