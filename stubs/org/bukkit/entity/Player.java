// Stand-in for the Bukkit server API: an online player, with what the console needs to move and show it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Player extends Entity implements CommandSender {

	public final String name;
	public final Set<String> permissions = new HashSet<>();
	public final List<Sound> sounds = new ArrayList<>();
	public final Map<Particle, Integer> particles = new TreeMap<>();
	public boolean op, sneaking, onGround = true;
	public float fallDistance;
	public Vector velocity = new Vector(0, 0, 0);
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	@Override
	public EntityType getType() {
		return EntityType.PLAYER;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.log("[" + name + "] " + message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public boolean isOp() {
		return op;
	}

	public boolean isOnGround() {
		return onGround;
	}

	public boolean isOnline() {
		return Bukkit.players.get(name.toLowerCase()) == this;
	}

	public void setFallDistance(float fallDistance) {
		this.fallDistance = fallDistance;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
		// A positive upward speed marks the player airborne at once here; in Bukkit the ground
		// state follows server physics.
		if (velocity.getY() > 0)
			onGround = false;
	}

	public void playSound(Location at, Sound sound, float volume, float pitch) {
		sounds.add(sound);
	}

	public void spawnParticle(Particle particle, Location at, int count) {
		particles.merge(particle, count, Integer::sum);
	}

	/**
	 * No PlayerTeleportEvent is fired, so nothing can cancel it, unlike Bukkit, where listeners
	 * may.
	 */
	public boolean teleport(Location to, TeleportCause cause) {
		if (to.getY() > location.getY())
			onGround = false;
		location = to.clone();
		return true;
	}

	public void updateInventory() {
		// The console has no client whose view of the inventory needs resending.
	}
}
