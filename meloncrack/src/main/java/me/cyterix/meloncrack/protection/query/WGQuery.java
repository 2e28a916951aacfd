/*
 * Asks WorldGuard whether a player may build at a block, and uses that as break permission.
 */
package me.cyterix.meloncrack.protection.query;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import me.cyterix.meloncrack.protection.ProtectionPlugin;
import me.cyterix.meloncrack.protection.Query;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class WGQuery implements Query {

	@Override
	public boolean canBreak(Player player, Block b) {
		// Relies on WorldGuard being present, since get() returns null otherwise.
		return ((WorldGuardPlugin) ProtectionPlugin.WORLDGUARD.get()).canBuild(player, b);
	}

}
