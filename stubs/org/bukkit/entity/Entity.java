// Stand-in for the Bukkit server API: an entity at a location, found among the online players.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public abstract class Entity {

	private final UUID uniqueId = UUID.randomUUID();
	protected Location location;

	public Location getLocation() {
		return location.clone();
	}

	public abstract EntityType getType();

	public UUID getUniqueId() {
		return uniqueId;
	}

	public List<Entity> getNearbyEntities(double x, double y, double z) {
		return Bukkit.players.values().stream().filter(p -> p != this
				&& Math.abs(p.location.getX() - location.getX()) <= x
				&& Math.abs(p.location.getY() - location.getY()) <= y
				&& Math.abs(p.location.getZ() - location.getZ()) <= z).collect(Collectors.toList());
	}
}
