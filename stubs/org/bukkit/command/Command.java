// Stand-in for the Bukkit server API: a command, only a parameter type of tab completion here.
package org.bukkit.command;

public class Command {
}
