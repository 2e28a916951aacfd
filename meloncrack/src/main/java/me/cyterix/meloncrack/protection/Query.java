package me.cyterix.meloncrack.protection;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Permission check against one protection plugin. Implementations call get() on their constant and
 * cast the result.
 */
public interface Query {

	/**
	 * Gets whether or not a player can break a block per protection plugin's
	 * perspective
	 * 
	 * @param player The player attempting to destroy the block
	 * @param b      The block being destroyed
	 * @return Whether or not the player is allowed from the perspective of
	 *         this protection plugin
	 */
	boolean canBreak(Player player, Block b);

}
