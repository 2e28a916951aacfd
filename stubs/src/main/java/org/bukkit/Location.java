// Stand-in for org.bukkit.Location: a point in a world.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {

	private final World world;
	private final double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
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

	public Vector toVector() {
		return new Vector(x, y, z);
	}

	/**
	 * Ignores the worlds; Bukkit throws IllegalArgumentException for different worlds.
	 */
	public double distance(Location other) {
		return new Vector(x - other.x, y - other.y, z - other.z).length();
	}

}
