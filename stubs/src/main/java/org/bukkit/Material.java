// Stand-in for org.bukkit.Material: the block and item types that the plugin meets.
package org.bukkit;

public enum Material {

	AIR, STONE, MELON_BLOCK, MELON;

}
