package me.cyterix.meloncrack.protection;

import java.util.ArrayList;
import java.util.List;

import me.cyterix.meloncrack.protection.query.ASQuery;
import me.cyterix.meloncrack.protection.query.GPQuery;
import me.cyterix.meloncrack.protection.query.WGQuery;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Supported protection plugins. Each constant names the plugin's main class, its registered plugin
 * name and the Query class used to ask it.
 */
public enum ProtectionPlugin {

	/**
	 * Available plugins
	 */

	WORLDGUARD("com.sk89q.worldguard.bukkit.WorldGuardPlugin", "WorldGuard", WGQuery.class, false), GRIEFPREVENTION("me.ryanhamshire.GriefPrevention.GriefPrevention", "GriefPrevention", GPQuery.class, false), ASKYBLOCK("com.wasteofplastic.askyblock.ASkyBlock", "ASkyBlock", ASQuery.class, false);

	/**
	 * Plugin attributes
	 */

	public enum Attribute {

		PRESENT, ENABLED, HOOKED;

	};

	/**
	 * Basics
	 */

	private String clazz;
	private String name;
	private Class<?> queryClass;
	/**
	 * Mutable state on an enum constant, shared by all users of the constant. It is set from
	 * config.yml.
	 */
	private boolean enabled;

	private ProtectionPlugin(String clazz, String name, Class<?> queryClass, boolean enabled) {
		this.clazz = clazz;
		this.name = name;
		this.queryClass = queryClass;
		this.enabled = enabled;
	}

	/**
	 * Gets the plugin if it is loaded on the server
	 * 
	 * @return The plugin instance, or null if it is not present
	 */
	public Plugin get() {
		Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin(name);
		// The plugin is returned only if it is registered under this name and is an instance of
		// the expected main class. The casts in the query classes rely on this check.
		return plugin != null && getPluginClass().isInstance(plugin) ? plugin : null;
	}

	/**
	 * Sets the enabled status
	 * 
	 * @param enabled Whether or not to enable the plugin
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Checks to see if the protection plugin has an enum attribute
	 * 
	 * @param attrib The attribute to check for
	 * @return The status of the attribute on check
	 */
	public boolean hasAttribute(Attribute attrib) {
		switch (attrib) {
		case PRESENT:
			// Looked up on every call, so the result reflects the server's current plugins.
			return get() != null;
		case ENABLED:
			return enabled;
		case HOOKED:
			// HOOKED means both loaded on the server and enabled in the config.
			return hasAttribute(Attribute.PRESENT) && hasAttribute(Attribute.ENABLED);
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Gets the plugin's name
	 * 
	 * @return The name of the plugin
	 */
	public String getName() {
		return name;
	}

	/**
	 * Gets the plugin query
	 * 
	 * @return The plugin query
	 */
	public Query query() throws InstantiationException, IllegalAccessException {
		// The query class needs an accessible no-argument constructor and must implement Query. A
		// new instance is made on every call.
		return ((Query) queryClass.newInstance());
	}

	/**
	 * Gets the plugin class
	 * 
	 * @return The class of the plugin
	 */
	public Class<?> getPluginClass() {
		try {
			return Class.forName(clazz);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	// -------------------------------------------------------------------------
	// STATIC METHODS
	// -------------------------------------------------------------------------

	/**
	 * Gets all the plugins that have an attribute
	 * 
	 * @param attrib The attribute being searched for
	 * @return The list of plugins that have the attribute
	 */
	public static List<ProtectionPlugin> getAll(Attribute attrib) {
		List<ProtectionPlugin> plugins = new ArrayList<ProtectionPlugin>();

		for (ProtectionPlugin plugin : values()) {
			if (plugin.hasAttribute(attrib)) {
				plugins.add(plugin);
			}
		}

		return plugins;
	}

	/**
	 * Gets actual plugin names from the generated list
	 * 
	 * @param attrib The attribute specified
	 * @return The actual names of the plugins that have the attribute
	 */
	public static List<String> getAllNames(Attribute attrib) {
		List<String> plugins = new ArrayList<String>();

		for (ProtectionPlugin plugin : getAll(attrib)) {
			plugins.add(plugin.getName());
		}

		return plugins;
	}

}
