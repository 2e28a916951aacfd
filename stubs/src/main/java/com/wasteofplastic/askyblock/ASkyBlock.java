// Stand-in for the ASkyBlock plugin: its island and nether worlds and its grid of islands.
package com.wasteofplastic.askyblock;

import org.bukkit.World;
import org.bukkit.plugin.Plugin;

public class ASkyBlock implements Plugin {

	private static World islandWorld;
	private static World netherWorld;
	private final GridManager grid = new GridManager();

	public ASkyBlock(World islandWorld, World netherWorld) {
		ASkyBlock.islandWorld = islandWorld;
		ASkyBlock.netherWorld = netherWorld;
	}

	@Override
	public String getName() {
		return "ASkyBlock";
	}

	public static World getIslandWorld() {
		return islandWorld;
	}

	public static World getNetherWorld() {
		return netherWorld;
	}

	public GridManager getGrid() {
		return grid;
	}

}
