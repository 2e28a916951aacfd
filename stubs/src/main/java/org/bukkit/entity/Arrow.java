// Stand-in for org.bukkit.entity.Arrow.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

/**
 * A class here, unlike Bukkit, where Arrow is an interface.
 */
public class Arrow extends Projectile {

	public Arrow(Location location, Vector velocity, ProjectileSource shooter) {
		super(location, velocity, shooter);
	}

}
