// Stand-in for the Bukkit server: loads the plug-in from plugin.yml and runs console lines, one tick after each.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plug-in named as main in plugin.yml, enables it and runs console lines: slash commands
 * go to registered handlers, other words add players, advance ticks or fire events for a named
 * player, and each line gets one extra tick and returns its log text.
 */
public class Console {

	private static final DecimalFormat NUMBER = new DecimalFormat("0.##");
	private static final CommandSender SENDER = Bukkit::log;

	private final JavaPlugin plugin;

	public Console(File pluginsFolder) throws Exception {
		Bukkit.reset();
		Map<String, Object> description;
		try (InputStream in = Console.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop"))
			console.run(line);
		console.stop();
	}

	public void stop() {
		plugin.onDisable();
	}

	public String run(String line) {
		int from = Bukkit.log.length();
		String[] a = line.trim().split(" +");
		Player p = a.length > 1 ? Bukkit.getPlayerExact(a[1]) : null;
		if (a[0].startsWith("/")) {
			BiConsumer<CommandSender, String[]> command = Bukkit.commands.get(a[0].substring(1).toLowerCase());
			if (command == null)
				Bukkit.log("Unknown command " + a[0]);
			else
				command.accept(SENDER, Arrays.copyOfRange(a, 1, a.length));
		} else if (a[0].equals("join"))
			Bukkit.players.put(a[1].toLowerCase(), new Player(a[1], new Location(0, 64, 0, 0, 0)));
		else if (a[0].equals("tick"))
			for (int i = 0; i < Integer.parseInt(a[1]); i++)
				Bukkit.getScheduler().tick();
		else if (a[0].isEmpty())
			return "";
		else if (p == null)
			Bukkit.log("No player " + (a.length > 1 ? a[1] : "named"));
		else
			playerVerb(a, p);
		Bukkit.getScheduler().tick();
		return Bukkit.log.substring(from);
	}

	private void playerVerb(String[] a, Player p) {
		PlayerInventory inv = p.getInventory();
		switch (a[0]) {
			case "op" -> p.op = true;
			case "perm" -> p.permissions.add(a[2]);
			case "tp" -> p.teleport(new Location(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]),
					a.length > 5 ? Float.parseFloat(a[5]) : 0, 0), null);
			// Clicks are always right clicks in air with the main hand; a real server passes the
			// actual action and hand.
			case "click" -> Bukkit.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, EquipmentSlot.HAND));
			case "swap" -> {
				ItemStack main = inv.getItemInMainHand();
				inv.setItemInMainHand(inv.getItemInOffHand());
				inv.setItemInOffHand(main);
			}
			case "sneak" -> {
				Bukkit.callEvent(new PlayerToggleSneakEvent(p, !p.sneaking));
				p.sneaking = !p.sneaking;
			}
			case "land" -> {
				// Fall damage here is always 10, whatever the height, while a real server derives
				// it from the fall distance.
				EntityDamageEvent e = Bukkit.callEvent(new EntityDamageEvent(p, EntityDamageEvent.DamageCause.FALL, 10));
				Bukkit.log(p.name + " lands and takes " + num(e.getDamage()) + " damage");
				p.onGround = true;
				p.velocity = new Vector(0, 0, 0);
			}
			case "craft" -> {
				Inventory grid = new Inventory(10);
				grid.setItem(1, inv.getItemInMainHand());
				inv.setItemInMainHand(null);
				Bukkit.callEvent(new PrepareItemCraftEvent(new InventoryView(grid), p));
				Bukkit.log("Crafting grid: " + IntStream.range(1, 10).mapToObj(grid::getItem).filter(Objects::nonNull).collect(Collectors.toList()));
			}
			case "kick" -> {
				String reason = String.join(" ", Arrays.copyOfRange(a, 2, a.length));
				if (Bukkit.callEvent(new PlayerKickEvent(p, reason)).isCancelled())
					Bukkit.log("The kick of " + p.name + " is cancelled");
				else {
					Bukkit.players.remove(p.name.toLowerCase());
					Bukkit.log(p.name + " is kicked: " + reason);
				}
			}
			case "show" -> show(p);
			default -> Bukkit.log("Unknown verb " + a[0]);
		}
	}

	private void show(Player p) {
		Location l = p.getLocation();
		Vector v = p.velocity;
		Bukkit.log(p.name + " at " + num(l.getX()) + " " + num(l.getY()) + " " + num(l.getZ()) + ", velocity (" + num(v.getX()) + ", "
				+ num(v.getY()) + ", " + num(v.getZ()) + "), " + (p.onGround ? "on the ground" : "in the air"));
		for (int slot = 0; slot <= PlayerInventory.OFF_HAND; slot++)
			if (p.getInventory().getItem(slot) != null)
				Bukkit.log("  slot " + slot + ": " + p.getInventory().getItem(slot));
		Bukkit.log("  sounds heard: " + p.sounds + ", particles received: " + p.particles);
	}

	private static String num(double d) {
		return NUMBER.format(d + 0.0);
	}
}
