package me.cyterix.meloncrack;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import me.cyterix.meloncrack.metrics.Metrics;
import me.cyterix.meloncrack.protection.ProtectionPlugin;

import org.apache.commons.lang.WordUtils;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class. It keeps the settings read from config.yml and checks block breaks against
 * every hooked protection plugin.
 */
public class MelonCrack extends JavaPlugin {

	// Plugin info
	private PluginDescriptionFile pdfFile = this.getDescription();

	// Plugin settings
	protected boolean worldGuard = true;
	protected boolean griefPrevention = true;

	protected boolean dropMelon = true;
	protected boolean allowDispensers = true;
	protected boolean allowSkeletons = true;
	protected boolean messagePlayers = true;
	protected String message = "Splash!";

	/**
	 * Runs when the instance is built, before any config is read. The value stays unless
	 * config.yml names a valid sound.
	 */
	protected Sound sound = getDefaultSound();

	protected int particleAmount = 1000;

	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(new ArrowListener(), this);

		getServer().getPluginCommand("meloncrack").setExecutor(new Commands());

		// Must come before loadConfig(), because loadConfig() logs through Utils, which needs this
		// instance.
		Utils.setInstance(this);
		loadConfig();

		// Setup metrics
		Metrics metrics = new Metrics(this);

		// Reports each protection plugin that is both present and enabled, with the value 1.
		metrics.addCustomChart(new Metrics.AdvancedPie("hooked_plugins") {
			@Override
			public HashMap<String, Integer> getValues(HashMap<String, Integer> map) {
				for (String plugin : ProtectionPlugin.getAllNames(ProtectionPlugin.Attribute.HOOKED)) {
					map.put(plugin, 1);
				}

				return map;
			}
		});

		showEnabled(true);
	}

	@Override
	public void onDisable() {
		showEnabled(false);
	}

	/**
	 * Checks whether the player may break the block according to all hooked
	 * protection plugins
	 * 
	 * @param player The player
	 * @param b      The block
	 * @return Whether or not the player's break request is allowed
	 */
	protected boolean canBuild(Player player, Block b) {
		// Every hooked plugin must allow the break. With none hooked, the result is true.
		boolean allowed = true;

		for (ProtectionPlugin plugin : ProtectionPlugin.getAll(ProtectionPlugin.Attribute.HOOKED)) {
			try {
				// Each check builds a fresh query object by reflection. If that fails, the result
				// is left as it was for this plugin.
				allowed &= plugin.query().canBreak(player, b);
			} catch (InstantiationException | IllegalAccessException e) {
				getLogger().log(Level.SEVERE, "An unexpected error has occurred while trying to make a protection query.", e);
			}
		}

		return allowed;
	}

	/**
	 * Loads the configuration from the config.yml file, creating it if missing
	 */
	protected void loadConfig() {
		// On the first run, the current field values are written as defaults and nothing is read
		// back. Protection plugins start disabled, so none are hooked until the file is edited and
		// loaded again.
		if (!new File(this.getDataFolder() + File.separator + "config.yml").exists()) {
			createConfig();
		} else {
			getValues();
		}

		// Lists plugins loaded on the server, whether or not they are enabled in the config.
		List<String> plugins = ProtectionPlugin.getAllNames(ProtectionPlugin.Attribute.PRESENT);

		if (plugins.isEmpty()) {
			Utils.log("No supported protection plugins found, land will not be protected.");
		} else {
			Utils.log(join(plugins) + " found, land will be protected.");
		}
	}

	/**
	 * Creates a configuration file
	 */
	private void createConfig() {
		for (ProtectionPlugin plugin : ProtectionPlugin.values()) {
			getConfig().addDefault("Settings." + plugin.getName(), plugin.hasAttribute(ProtectionPlugin.Attribute.ENABLED));
		}

		getConfig().addDefault("Settings.DropMelon", dropMelon);
		getConfig().addDefault("Settings.AllowDispensers", allowDispensers);
		getConfig().addDefault("Settings.AllowSkeletons", allowSkeletons);
		getConfig().addDefault("Settings.MessagePlayers", messagePlayers);
		getConfig().addDefault("Settings.Message", message);
		getConfig().addDefault("Settings.ParticleAmount", particleAmount);
		getConfig().addDefault("Settings.Sound", toString(sound));

		getConfig().options().copyDefaults(true);
		saveConfig();
		getLogger().info("Config created!");
	}

	/**
	 * Get the values from the configuration file
	 */
	private void getValues() {
		for (ProtectionPlugin plugin : ProtectionPlugin.values()) {
			plugin.setEnabled(getConfig().getBoolean("Settings." + plugin.getName()));
		}

		dropMelon = getConfig().getBoolean("Settings.DropMelon");
		allowDispensers = getConfig().getBoolean("Settings.AllowDispensers");
		allowSkeletons = getConfig().getBoolean("Settings.AllowSkeletons");
		messagePlayers = getConfig().getBoolean("Settings.MessagePlayers");

		// Translate message colors
		String message = getConfig().getString("Settings.Message");

		// With no message in the file, the previous message is kept. '&' codes become chat
		// colours.
		if (message != null) {
			this.message = ChatColor.translateAlternateColorCodes('&', message);
		}

		String strsound = getConfig().getString("Settings.Sound");
		Sound sound = getSound(strsound);

		// An unknown or missing sound name keeps the default sound.
		if (sound == null) {
			Utils.warning("The sound '" + strsound + "' does not exist, the default sound will be used instead.");
		} else {
			this.sound = sound;
		}

		particleAmount = getConfig().getInt("Settings.ParticleAmount");
		getLogger().info("Config loaded!");
	}

	/**
	 * Gets the zombie step sound, trying the newer name first and the older one
	 * as a fallback
	 * 
	 * @return The default sound
	 */
	private Sound getDefaultSound() {
		// Example: "Entity Zombie Step" becomes ENTITY_ZOMBIE_STEP. The older "Zombie Walk" name
		// is tried when that constant does not exist.
		Sound sound = getSound("Entity Zombie Step");

		return sound == null ? getSound("Zombie Walk") : sound;
	}

	/**
	 * Gets a sound via the Sound enum class
	 * 
	 * @param sound The sound to retrieve
	 * @return The sound requested, or null if it does not exist
	 */
	private Sound getSound(String sound) {
		if (sound == null) {
			return null;
		}

		try {
			// Spaces become underscores and letters are upper-cased. This way config names such as
			// "Entity Zombie Step" map to enum constants.
			return Sound.valueOf(sound.replace(' ', '_').toUpperCase());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * Gets the plain Sound name (fully-capitalized with spaces instead of
	 * underscores)
	 * 
	 * @param sound The enum Sound
	 * @return The sound's plain name
	 */
	private String toString(Sound sound) {
		// Inverse of getSound(): ENTITY_ZOMBIE_STEP becomes "Entity Zombie Step".
		return WordUtils.capitalizeFully(sound.name().replace('_', ' '));
	}

	/**
	 * Logs that the plugin has been enabled or disabled, including plugin name
	 * and version
	 * 
	 * @param enabled Enabling versus disabling
	 */
	protected void showEnabled(boolean enabled) {
		Utils.log(pdfFile.getName() + " " + pdfFile.getVersion() + " by ExampleAuthor has been " + (enabled ? "enabled" : "disabled") + ".");
	}

	/**
	 * Joins a list of names
	 * 
	 * @param names The list of names to join
	 * @return The names separated by commas, with an ampersand before the last
	 */
	public static String join(List<String> names) {
		// A null or empty list gives "".
		int size = names == null ? 0 : names.size();
		String s;

		if (size == 0) {
			s = "";
		} else if (size == 1) {
			s = names.get(0);
		} else {
			size--;
			// Example: [WorldGuard, GriefPrevention, ASkyBlock]. The first two give "[WorldGuard,
			// GriefPrevention]", and the regex strips the brackets. The result is "WorldGuard,
			// GriefPrevention & ASkyBlock".
			s = new StringBuilder().append(names.subList(0, size).toString().replaceAll("^.|.$", "")).append(" & ").append(names.get(size)).toString();
		}

		return s;
	}

}
