// Stand-in for org.bukkit.projectiles.ProjectileSource: whatever shoots a projectile.
package org.bukkit.projectiles;

public interface ProjectileSource {

}
