/*
 * Decides whether ASkyBlock permits a block break: outside the island world and the new-style
 * nether, and for ops, bypass-permission holders or locations on the player's island, it allows;
 * otherwise the protecting island's visitor flag or, with no island, the default world setting
 * decides.
 */
package me.cyterix.meloncrack.protection.query;

import com.wasteofplastic.askyblock.ASkyBlock;
import com.wasteofplastic.askyblock.GridManager;
import com.wasteofplastic.askyblock.Island;
import com.wasteofplastic.askyblock.Settings;
import com.wasteofplastic.askyblock.util.VaultHelper;

import java.util.Objects;

import me.cyterix.meloncrack.protection.ProtectionPlugin;
import me.cyterix.meloncrack.protection.Query;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class ASQuery implements Query {

	@Override
	public boolean canBreak(Player player, Block b) {
		final ASkyBlock as = (ASkyBlock) ProtectionPlugin.ASKYBLOCK.get();
		final Location loc = b.getLocation();
		final GridManager grid = as.getGrid();

		if (!inWorld(loc) || grid.locationIsOnIsland(player, loc) || player.isOp() || VaultHelper.checkPerm(player, "askyblock.mod.bypassprotect")) {
			return true;
		} else {
			final Island island = grid.getProtectedIslandAt(loc);

			if (island == null) {
				return Settings.defaultWorldSettings.get(Island.SettingsFlag.BREAK_BLOCKS);
			}

			// Non-members get the island's BREAK_BLOCKS flag; members of the island fall through
			// and may always break.
			if (!island.getMembers().contains(player.getUniqueId())) {
				return island.getIgsFlag(Island.SettingsFlag.BREAK_BLOCKS);
			}

			return true;
		}
	}

	protected static boolean inWorld(Location loc) {
		final World world = loc.getWorld();

		// The nether counts only when both createNether and newNether are set.
		return world.equals(ASkyBlock.getIslandWorld()) || (Settings.createNether && Settings.newNether && Objects.equals(world, ASkyBlock.getNetherWorld()));
	}

}
