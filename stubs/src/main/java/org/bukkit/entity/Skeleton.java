// Stand-in for org.bukkit.entity.Skeleton: a mob that shoots arrows.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.projectiles.ProjectileSource;

public class Skeleton extends Entity implements ProjectileSource {

	public Skeleton(Location location) {
		super(location);
	}

}
