package me.cyterix.meloncrack;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class Utils {

	/**
	 * Set in onEnable. Every helper that uses plugin, and the listener's settings, throw
	 * NullPointerException before that.
	 */
	protected static MelonCrack plugin;
	
	// Set the plugin instance
	protected static void setInstance(MelonCrack instance) { plugin = instance; }
	
	// Checks if a CommandSender has meloncrack.(permission)
	protected static boolean hasPermission(CommandSender sender, String permission, boolean notify) {
		// The node is prefixed, e.g. "use" is checked as "meloncrack.use".
		if (!sender.hasPermission("meloncrack." + permission)) {
			if (notify) sendErrorMessage(sender, "You do not have permission to do that!");
			return false;
		}
		return true;
	}
	
	// Sends a message to a sender, optionally with the MelonCrack prefix
	protected static void sendPluginMessage(CommandSender sender, String message, boolean prefixed) {
		// With the prefix, the text reads "MelonCrack > message": a bold aqua name, a bold
		// dark-gray arrow, then the message in gray.
		sender.sendMessage((prefixed ? ChatColor.AQUA + "" + ChatColor.BOLD + "MelonCrack " + ChatColor.DARK_GRAY + ChatColor.BOLD + "> " : "") + ChatColor.GRAY + message);
	}
	
	// Sends an error message to a sender
	protected static void sendErrorMessage(CommandSender sender, String message) {
		sender.sendMessage(ChatColor.DARK_RED + message);
	}
		
	// Logs to console through the plugin's logger
	protected static void log(String message) { 
		plugin.getLogger().info(message); 
	}
	
	// Logs a warning to console through the plugin's logger (at info level)
	protected static void warning(String message) { 
		plugin.getLogger().info(message); 
	}
}
