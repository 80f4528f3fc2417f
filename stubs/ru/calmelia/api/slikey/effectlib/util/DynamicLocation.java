// Stand-in for the maker's copy of EffectLib: a location that follows an entity, with an offset.
package ru.calmelia.api.slikey.effectlib.util;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

public class DynamicLocation {

	private final Entity entity;
	private final Vector offset = new Vector(0, 0, 0);

	public DynamicLocation(Entity entity) {
		this.entity = entity;
	}

	public void addOffset(Vector v) {
		offset.add(v);
	}

	public Location getLocation() {
		return entity.getLocation().add(offset);
	}
}
