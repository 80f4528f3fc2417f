// Stand-in for the Bukkit server API: a position with yaw and pitch in degrees.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {

	private double x, y, z;
	private final float yaw, pitch;

	public Location(double x, double y, double z, float yaw, float pitch) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}

	public void setZ(double z) {
		this.z = z;
	}

	public Vector getDirection() {
		double yawR = Math.toRadians(yaw), pitchR = Math.toRadians(pitch);
		return new Vector(-Math.sin(yawR) * Math.cos(pitchR), -Math.sin(pitchR), Math.cos(yawR) * Math.cos(pitchR));
	}

	public Location add(Vector v) {
		// Returns a new Location, unlike Bukkit, whose add changes this location and returns it.
		return new Location(x + v.getX(), y + v.getY(), z + v.getZ(), yaw, pitch);
	}

	@Override
	public Location clone() {
		return add(new Vector(0, 0, 0));
	}
}
