/*
 * Asks GriefPrevention whether a player may break a block at that block's own location.
 */
package me.cyterix.meloncrack.protection.query;

import me.ryanhamshire.GriefPrevention.GriefPrevention;
import me.cyterix.meloncrack.protection.ProtectionPlugin;
import me.cyterix.meloncrack.protection.Query;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class GPQuery implements Query {

	@Override
	public boolean canBreak(Player player, Block b) {
		// allowBreak returns a denial reason, so null means the break is allowed.
		return ((GriefPrevention) ProtectionPlugin.GRIEFPREVENTION.get()).allowBreak(player, b, b.getLocation()) == null;
	}

}
