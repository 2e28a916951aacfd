// Stand-in for the WorldGuard plugin: regions, each a box of blocks with its members.
package com.sk89q.worldguard.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class WorldGuardPlugin implements Plugin {

	private final List<Location[]> boxes = new ArrayList<Location[]>();
	private final List<List<String>> members = new ArrayList<List<String>>();

	@Override
	public String getName() {
		return "WorldGuard";
	}

	// The region from one corner to the other, both included; members by player name.
	public void addRegion(Location min, Location max, String... names) {
		boxes.add(new Location[] { min, max });
		members.add(Arrays.asList(names));
	}

	// Building inside a region needs membership.
	public boolean canBuild(Player player, Block block) {
		Location loc = block.getLocation();

		for (int i = 0; i < boxes.size(); i++) {
			Location min = boxes.get(i)[0], max = boxes.get(i)[1];

			if (loc.getWorld() == min.getWorld() && loc.getX() >= min.getX() && loc.getX() <= max.getX() && loc.getY() >= min.getY() && loc.getY() <= max.getY() && loc.getZ() >= min.getZ() && loc.getZ() <= max.getZ() && !members.get(i).contains(player.getName())) {
				return false;
			}
		}

		return true;
	}

}
