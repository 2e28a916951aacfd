// Stand-in for org.bukkit.entity.Projectile: an entity in flight with its shooter.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

/**
 * A class here; Bukkit's Projectile is an interface.
 */
public class Projectile extends Entity {

	private final Vector velocity;
	private final ProjectileSource shooter;

	public Projectile(Location location, Vector velocity, ProjectileSource shooter) {
		super(location);
		this.velocity = velocity;
		this.shooter = shooter;
	}

	public Vector getVelocity() {
		return velocity;
	}

	public ProjectileSource getShooter() {
		return shooter;
	}

}
