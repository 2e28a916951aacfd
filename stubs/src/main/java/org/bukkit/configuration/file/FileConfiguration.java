// Stand-in for org.bukkit.configuration.file.FileConfiguration: a YAML file read by dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final File file;
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private Map<String, Object> root = new LinkedHashMap<String, Object>();
	private boolean copyDefaults;

	// Reads the file, or starts empty where there is none.
	public FileConfiguration(File file) {
		this.file = file;

		if (file.exists()) {
			try (Reader reader = new FileReader(file)) {
				Map<String, Object> map = new Yaml().load(reader);
				root = map == null ? root : map;
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	/**
	 * Never falls back to values given to addDefault, unlike Bukkit, whose get returns the default
	 * for a path that is not set; here defaults only reach the file through save with copyDefaults
	 * on.
	 */
	public Object get(String path) {
		Object value = root;

		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}

		return value;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	// Writes the values, with the defaults that are missing when they are to be copied, as nested YAML.
	@SuppressWarnings("unchecked")
	public void save() throws IOException {
		if (copyDefaults) {
			for (Map.Entry<String, Object> entry : defaults.entrySet()) {
				Map<String, Object> section = root;
				String[] keys = entry.getKey().split("\\.");

				for (int i = 0; i < keys.length - 1; i++) {
					section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
				}

				section.putIfAbsent(keys[keys.length - 1], entry.getValue());
			}
		}

		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();

		try (Writer writer = new FileWriter(file)) {
			new Yaml(options).dump(root, writer);
		}
	}

}
