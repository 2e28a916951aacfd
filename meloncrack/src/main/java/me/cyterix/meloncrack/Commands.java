/*
 * Handles /meloncrack. Exactly one argument "reload" (any case) re-reads config.yml for senders
 * with meloncrack.reload, any other argument count prints help, and any other single word prints a
 * syntax error.
 */
package me.cyterix.meloncrack;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Commands implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (args.length > 1 || args.length < 1) {
			Utils.sendPluginMessage(sender, "Coded by SampleAuthor", false);
			Utils.sendPluginMessage(sender, "Type /meloncrack reload", false);
			Utils.sendPluginMessage(sender, "to reload the config.", false);
		}
		else if (args[0].equalsIgnoreCase("reload")) {
			if (Utils.hasPermission(sender, "reload", true)) {
				// reloadConfig re-reads the file first, so loadConfig applies the new values
				// rather than cached ones.
				Utils.plugin.reloadConfig();
				Utils.plugin.loadConfig();
				Utils.sendPluginMessage(sender, "Config reloaded!", true);
			}
		}
		else Utils.sendErrorMessage(sender, "Syntax error.");
				
		// Always true, so Bukkit never adds the command's usage text.
		return true;
	}
}
