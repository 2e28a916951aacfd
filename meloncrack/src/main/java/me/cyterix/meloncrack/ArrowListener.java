/*
 * Turns an arrow that lands by a melon block into a cracked melon, using the settings held on the
 * plugin. Each hit looks up to four blocks ahead of the arrow along its flight path and acts on
 * the first melon found. Player shooters must pass permission and land-protection checks, while
 * other shooters are filtered only by the dispenser and skeleton settings.
 */
package me.cyterix.meloncrack;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.projectiles.BlockProjectileSource;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.BlockIterator;

public class ArrowListener implements Listener {

	@EventHandler (priority=EventPriority.MONITOR)
	public void onProjectileHit(ProjectileHitEvent e) {
		Projectile projectile = e.getEntity();
		
		if (projectile instanceof Arrow) {
			Arrow arrow = (Arrow)projectile;
			ProjectileSource shooter = arrow.getShooter();
			
			if ((shooter instanceof BlockProjectileSource && !Utils.plugin.allowDispensers) ||
			(shooter instanceof Skeleton && !Utils.plugin.allowSkeletons)) return;
			
			Block block;
			World world = arrow.getWorld();
			Location location = arrow.getLocation();
			// Walks from the arrow's position along its normalized velocity for up to four blocks
			// to find a melon in its path.
			BlockIterator blocks = new BlockIterator(world, location.toVector(), projectile.getVelocity().normalize(), 0, 4);
			
			while (blocks.hasNext()) { 
				block = blocks.next();
				if (block.getType() == Material.MELON_BLOCK) {
					if (shooter instanceof Player) {
						Player player = (Player)shooter;
						// A denied player ends the handler here, so no later block in the path is
						// tried.
						if (!Utils.hasPermission(player, "use", false) || !Utils.plugin.canBuild(player, block)) return;
						
						else if (Utils.plugin.messagePlayers) Utils.sendPluginMessage(player, Utils.plugin.message, true);
					}
					
					// breakNaturally drops the melon's items; otherwise the block simply becomes
					// air with no drop.
					if (Utils.plugin.dropMelon)
						block.breakNaturally();
					else
						block.setType(Material.AIR);
					block.getState().update();
					
					ParticleEffect.ITEM_CRACK.display(new ParticleEffect.ItemData(Material.MELON, (byte)0), 0.0f, 0.0f, 0.0f, 0.25f, Utils.plugin.particleAmount, location, 16.0);
					
					world.playSound(location, Utils.plugin.sound, 10.0f, 1.0f);
					
					// Removing the arrow and returning means one hit cracks at most one melon.
					arrow.remove();
					return;
				}
			}
		}
	}
}
