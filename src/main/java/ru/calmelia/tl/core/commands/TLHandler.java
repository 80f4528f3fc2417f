/*
 * Registers the /tl command handler with a single "give" subcommand that hands a player a stack of
 * leave items. giveCommand validates arguments in order: count, target player, type, then amount,
 * and sends a message and stops at the first failure. The item comes from the tagged NBT template
 * that LeaveType.init built.
 */
package ru.calmelia.tl.core.commands;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ru.calmelia.api.bukkit.command.BasicCommand;
import ru.calmelia.api.bukkit.command.BasicCommandHandler;
import ru.calmelia.api.bukkit.message.EText;
import ru.calmelia.api.bukkit.plugin.EJPlugin;
import ru.calmelia.api.ejcore.items.InventoryUtil;

public class TLHandler extends BasicCommandHandler {

	private static final void giveCommand(CommandSender s, String[] args) 
	{
		// Each usage message highlights the first missing argument in red.
		if (args.length < 1) {
			EText.send(s, "&2/tl &4<player> <amount> <type>");
			return;
		} else if (args.length < 2) {
			EText.send(s, "&2/tl <player> &4<amount> <type>");
			return;
		} else if (args.length < 3) {
			EText.send(s, "&2/tl <player> <amount> &4<type>");
			return;
		}
		
		Player playerExact = Bukkit.getPlayerExact(args[0]);
		if (playerExact == null) {
			EText.send(s, "&4Player " + args[0] + " is not registered on this server.");
			return;
		}
		
		if (!playerExact.isOnline()) {
			EText.send(s, "&4Player " + args[0] + " is not online.");
			return;
		}
		
		// Unknown types get a message listing the lower-case names from getList, joined with color
		// codes.
		LeaveType type = LeaveType.byString(args[2].toLowerCase());
		
		if (type == null) {
			EText.send(s,"&4Type &a" + args[2] + "&4 must be "
					+ "&a" + String.join("&4,&a", LeaveType.getList()) + "&4!");
			return;
		}
		
		int amount = 0;
		try {
			amount = Integer.parseInt(args[1]);
			// Negative amounts are flipped, so "-5" gives 5.
			if (amount < 1) amount *= -1;
		} catch (NumberFormatException e) {
			EText.send(s, "&4Amount Must be a number! You written: " + args[1]);
			return;
		}
		
		ItemStack item = type.getNbt().getItem();
		// Holders of this permission get double, so 5 becomes 10.
		if (playerExact.hasPermission("trapleave.extrabuy"))
			amount *= 2;
		if (amount == 1)
			InventoryUtil.addItem(item, playerExact);
		else {
			item.setAmount(amount);
			InventoryUtil.addItem(item, playerExact);
		}
	}
	
	public TLHandler(EJPlugin pl, String label) {
		super(pl, label);
		registerCommand(new BasicCommand(this, "give", (sender, args) -> giveCommand(sender, args)));
	}
	
	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
		
		// In Bukkit, a null result lets the server fall back to its default completion of online
		// player names.
		return null;
	}

}
