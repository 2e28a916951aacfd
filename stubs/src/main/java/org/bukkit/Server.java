// Stand-in for the game server: plugins loaded from jars by their plugin.yml, their commands, events.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final File pluginsFolder;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private PluginDescriptionFile loading;

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.server = this;
	}

	public File getPluginsFolder() {
		return pluginsFolder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	// The description of the plugin whose main class is being built.
	public PluginDescriptionFile getLoadingDescription() {
		return loading;
	}

	// Loads and enables every jar in the plugins folder.
	public void start() throws Exception {
		for (File file : pluginsFolder.listFiles()) {
			if (file.getName().endsWith(".jar")) {
				loadPlugin(file);
			}
		}
	}

	// Loads a plugin jar (or classes folder) by its plugin.yml, registers its commands and enables it.
	public JavaPlugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());

		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			loading = new PluginDescriptionFile(in);
		}

		JavaPlugin plugin = (JavaPlugin) Class.forName(loading.getMain(), true, loader).newInstance();

		for (Map.Entry<String, Map<String, Object>> command : loading.getCommands().entrySet()) {
			commands.put(command.getKey(), new PluginCommand(command.getKey(), (String) command.getValue().get("usage")));
		}

		pluginManager.addPlugin(plugin);
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	// Runs a command line such as "meloncrack reload" for the sender.
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());

		if (command == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}

		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}

		plugins.clear();
	}

}
