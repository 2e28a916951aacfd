// Stand-in for org.bukkit.projectiles.BlockProjectileSource: a block, such as a dispenser, that shoots.
package org.bukkit.projectiles;

public class BlockProjectileSource implements ProjectileSource {

}
