// Stand-in for ASkyBlock's Settings: the nether switches and the flags outside islands.
package com.wasteofplastic.askyblock;

import java.util.EnumMap;
import java.util.Map;

public class Settings {

	public static boolean createNether;
	public static boolean newNether;
	public static Map<Island.SettingsFlag, Boolean> defaultWorldSettings = new EnumMap<Island.SettingsFlag, Boolean>(Island.SettingsFlag.class);

	static {
		defaultWorldSettings.put(Island.SettingsFlag.BREAK_BLOCKS, false);
	}

}
