// Stand-in for ASkyBlock's VaultHelper: permission checks.
package com.wasteofplastic.askyblock.util;

import org.bukkit.entity.Player;

public class VaultHelper {

	public static boolean checkPerm(Player player, String permission) {
		return player.hasPermission(permission);
	}

}
