// Stand-in for org.bukkit.command.PluginCommand: a plugin.yml command handed to its executor, its usage sent when that answers false.
package org.bukkit.command;

public class PluginCommand extends Command {

	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name);
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	// An executor that answers false has the usage line sent to the sender.
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (executor != null && !executor.onCommand(sender, this, label, args) && usage != null) {
			sender.sendMessage(usage);
		}

		return executor != null;
	}

}
