// Stand-in for ASkyBlock's Island: a centre, a protection range, members and flags.
package com.wasteofplastic.askyblock;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;

public class Island {

	public enum SettingsFlag {

		BREAK_BLOCKS;

	}

	private final Location center;
	private final int protectionRange;
	private final List<UUID> members;
	private final Map<SettingsFlag, Boolean> flags = new EnumMap<SettingsFlag, Boolean>(SettingsFlag.class);

	public Island(Location center, int protectionRange, UUID... members) {
		this.center = center;
		this.protectionRange = protectionRange;
		this.members = Arrays.asList(members);
	}

	// Within half the protection range of the centre on x and z, in the centre's world.
	public boolean onIsland(Location loc) {
		return loc.getWorld() == center.getWorld() && Math.abs(loc.getX() - center.getX()) <= protectionRange / 2 && Math.abs(loc.getZ() - center.getZ()) <= protectionRange / 2;
	}

	public List<UUID> getMembers() {
		return members;
	}

	public boolean getIgsFlag(SettingsFlag flag) {
		return Boolean.TRUE.equals(flags.get(flag));
	}

	public void setIgsFlag(SettingsFlag flag, boolean value) {
		flags.put(flag, value);
	}

}
