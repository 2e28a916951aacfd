// Stand-in for ASkyBlock's GridManager: the islands and where they lie.
package com.wasteofplastic.askyblock;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class GridManager {

	private final List<Island> islands = new ArrayList<Island>();

	public void addIsland(Island island) {
		islands.add(island);
	}

	// Whether the location lies on an island that the player is a member of.
	public boolean locationIsOnIsland(Player player, Location loc) {
		Island island = getProtectedIslandAt(loc);
		return island != null && island.getMembers().contains(player.getUniqueId());
	}

	// The island whose protection range holds the location, or null.
	public Island getProtectedIslandAt(Location loc) {
		for (Island island : islands) {
			if (island.onIsland(loc)) {
				return island;
			}
		}

		return null;
	}

}
