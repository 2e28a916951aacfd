// Stand-in for org.bukkit.plugin.PluginDescriptionFile: a plugin's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

	private final Map<String, Object> map;

	public PluginDescriptionFile(InputStream in) {
		map = new Yaml().load(in);
	}

	public String getName() {
		return (String) map.get("name");
	}

	public String getVersion() {
		// A missing version gives the text null here, whereas Bukkit rejects a plugin.yml without
		// one.
		return String.valueOf(map.get("version"));
	}

	public String getMain() {
		return (String) map.get("main");
	}

	// Each command's name with its keys, such as usage.
	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) map.get("commands");
		return commands == null ? Collections.<String, Map<String, Object>> emptyMap() : commands;
	}

}
