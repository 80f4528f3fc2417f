// Stand-in for the maker's library: a command whose first argument picks a sub-command by name.
package ru.calmelia.api.bukkit.command;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

import ru.calmelia.api.bukkit.message.EText;
import ru.calmelia.api.bukkit.plugin.EJPlugin;

public abstract class BasicCommandHandler {

	private final String label;
	private final Map<String, BasicCommand> commands = new LinkedHashMap<>();

	public BasicCommandHandler(EJPlugin plugin, String label) {
		this.label = label;
	}

	public void registerCommand(BasicCommand command) {
		commands.put(command.name, command);
	}

	public void registerHandler() {
		Bukkit.commands.put(label, this::onCommand);
	}

	private void onCommand(CommandSender sender, String[] args) {
		BasicCommand command = args.length == 0 ? null : commands.get(args[0].toLowerCase());
		if (command == null)
			EText.send(sender, "&2/" + label + " &4<" + String.join("|", commands.keySet()) + ">");
		else
			command.action.execute(sender, Arrays.copyOfRange(args, 1, args.length));
	}

	public abstract List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
