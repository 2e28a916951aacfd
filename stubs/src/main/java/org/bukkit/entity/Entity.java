// Stand-in for org.bukkit.entity.Entity.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

	private final Location location;
	private final UUID uniqueId = UUID.randomUUID();
	private boolean dead;

	public Entity(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	/**
	 * Only sets the dead flag in this stub.
	 */
	public void remove() {
		dead = true;
	}

	public boolean isDead() {
		return dead;
	}

}
