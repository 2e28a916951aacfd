/*
 * Static helpers for permission checks under the "meloncrack." prefix, gray or dark-red chat
 * messages, and logging; setInstance must run before log or warning, since both read the shared
 * plugin field.
 */
package me.cyterix.meloncrack;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class Utils {

	// Plugin info
	protected static MelonCrack plugin;

	protected static void setInstance(MelonCrack instance) {
		Utils.plugin = instance;
	}

	protected static boolean hasPermission(CommandSender sender, String permission, boolean notify) {
		// A missing permission returns false and sends an error only when notify is set, so
		// callers can also check silently.
		if (!sender.hasPermission("meloncrack." + permission)) {
			if (notify) {
				sendErrorMessage(sender, "You do not have permission to do that!");
			}

			return false;
		} else {
			return true;
		}
	}

	protected static void sendPluginMessage(CommandSender sender, String message, boolean prefixed) {
		sender.sendMessage((prefixed ? "§b§lMelonCrack §8§l> " : "") + ChatColor.GRAY + message);
	}

	protected static void sendErrorMessage(CommandSender sender, String message) {
		sender.sendMessage(ChatColor.DARK_RED + message);
	}

	protected static void log(String message) {
		plugin.getLogger().info(message);
	}

	protected static void warning(String message) {
		plugin.getLogger().warning(message);
	}

}
