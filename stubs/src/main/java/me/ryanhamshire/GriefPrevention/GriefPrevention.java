// Stand-in for the GriefPrevention plugin: claims, each an x/z area over all heights with an owner and trusted players.
package me.ryanhamshire.GriefPrevention;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class GriefPrevention implements Plugin {

	private final List<Location[]> areas = new ArrayList<Location[]>();
	private final List<String> owners = new ArrayList<String>();
	private final List<List<String>> trusted = new ArrayList<List<String>>();

	@Override
	public String getName() {
		return "GriefPrevention";
	}

	// The claim from one corner to the other on x and z, both included; players by name.
	public void addClaim(Location min, Location max, String owner, String... trustedNames) {
		areas.add(new Location[] { min, max });
		owners.add(owner);
		trusted.add(Arrays.asList(trustedNames));
	}

	// Null where the break is allowed, else the reason.
	public String allowBreak(Player player, Block block, Location location) {
		for (int i = 0; i < areas.size(); i++) {
			Location min = areas.get(i)[0], max = areas.get(i)[1];
			String name = player.getName();

			if (location.getWorld() == min.getWorld() && location.getX() >= min.getX() && location.getX() <= max.getX() && location.getZ() >= min.getZ() && location.getZ() <= max.getZ() && !owners.get(i).equals(name) && !trusted.get(i).contains(name)) {
				return "That belongs to " + owners.get(i) + ".";
			}
		}

		return null;
	}

}
