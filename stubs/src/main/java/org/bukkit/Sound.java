// Stand-in for org.bukkit.Sound: a few of the game's sounds.
package org.bukkit;

public enum Sound {

	ENTITY_ZOMBIE_STEP, BLOCK_GLASS_BREAK, ENTITY_ARROW_HIT;

}
