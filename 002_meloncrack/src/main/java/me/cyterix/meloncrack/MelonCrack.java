/*
 * Bukkit plugin entry point that holds the settings every other class reads through Utils.plugin.
 * On enable it registers the arrow listener and the /meloncrack executor, stores itself in Utils,
 * then loads settings. Utils must be set before loadConfig because loading logs through it.
 * Settings come from config.yml, which is written from the field defaults on first run. canBuild
 * combines the optional WorldGuard and GriefPrevention checks that the listener consults before a
 * player's arrow breaks a melon.
 */
package me.cyterix.meloncrack;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.ryanhamshire.GriefPrevention.GriefPrevention;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.WordUtils;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class MelonCrack extends JavaPlugin {

	private PluginDescriptionFile pdfFile = getDescription();
	
	/**
	 * Setting defaults: getValues overwrites each of these when config.yml exists, and
	 * createConfig writes them out when it does not.
	 */
	protected boolean worldGuard = true;
	protected boolean griefPrevention = true;
	protected boolean dropMelon = true;
	protected boolean allowDispensers = true;
	protected boolean allowSkeletons = true;
	protected boolean messagePlayers = true;
	protected String message = "Splash!";
	/**
	 * Resolved while the plugin object is being constructed, trying the newer sound name first;
	 * see getDefaultSound.
	 */
	protected Sound sound = getDefaultSound();
	protected int particleAmount = 1000;
	
	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(new ArrowListener(), this);
		getServer().getPluginCommand("meloncrack").setExecutor(new Commands());
		Utils.setInstance(this);
		loadConfig();
		showEnabled(true);
	}
	
	@Override
	public void onDisable() {
		showEnabled(false);
	}
	
	private WorldGuardPlugin getWG() {
		Plugin plugin = getServer().getPluginManager().getPlugin("WorldGuard");
	
		if (plugin == null || !(plugin instanceof WorldGuardPlugin))
			return null;
		
		return (WorldGuardPlugin) plugin;
	}
	
	private GriefPrevention getGP() {
		Plugin plugin = getServer().getPluginManager().getPlugin("GriefPrevention");
	
		if (plugin == null || !(plugin instanceof GriefPrevention))
			return null;
		
		return (GriefPrevention) plugin;
	}
	
	private boolean hasWG() {
		if (getWG() != null) return true;
		return false;
	}
	
	private boolean hasGP() {
		if (getGP() != null) return true;
		return false;
	}
		
	protected boolean canBuild(Player player, Block block) {
		// Refuses only when a protection plugin is both enabled in settings and installed, and
		// denies the action. WorldGuard denies when canBuild returns false, GriefPrevention when
		// allowBreak returns any non-null result. A disabled setting or an absent plugin never
		// blocks.
		if ((worldGuard && hasWG() && !getWG().canBuild(player, block)) ||
		(griefPrevention && hasGP() && getGP().allowBreak(player, block, block.getLocation()) != null))
			return false;
		else return true;
	}
	
	protected void loadConfig() {
		File config = new File(getDataFolder() + File.separator + "config.yml");
		
		// On first run the current field values become the file's contents, so they stay in
		// effect; otherwise the file's values replace them.
		if (!config.exists()) createConfig();
		else getValues();
		
		List<String> plugins = new ArrayList<String>();
		
		// Reports which supported plugins are installed, e.g. both give "WorldGuard &
		// GriefPrevention found". This reflects presence only, not the on/off settings.
		if (hasWG()) plugins.add("WorldGuard");
		if (hasGP()) plugins.add("GriefPrevention");
		
		if (plugins.isEmpty())
			Utils.log("No supported protection plugins found, land will not be protected.");
		else
			Utils.log(StringUtils.join(plugins, " & ") + " found, land will be protected.");
	}
		
	private void createConfig() {
		getConfig().addDefault("Settings.WorldGuard", worldGuard);
		getConfig().addDefault("Settings.GriefPrevention", griefPrevention);
		getConfig().addDefault("Settings.DropMelon", dropMelon);
		getConfig().addDefault("Settings.AllowDispensers", allowDispensers);
		getConfig().addDefault("Settings.AllowSkeletons", allowSkeletons);
		getConfig().addDefault("Settings.MessagePlayers", messagePlayers);
		getConfig().addDefault("Settings.Message", message);
		getConfig().addDefault("Settings.ParticleAmount", particleAmount);
		getConfig().addDefault("Settings.Sound", toString(sound));

		// copyDefaults puts the added defaults into the config itself, so saveConfig writes them
		// to disk.
		getConfig().options().copyDefaults(true);
		saveConfig();
		getLogger().info("Config created!");
	}

	private void getValues() {		
		worldGuard = getConfig().getBoolean("Settings.WorldGuard");
		griefPrevention = getConfig().getBoolean("Settings.GriefPrevention");
		dropMelon = getConfig().getBoolean("Settings.DropMelon");
		allowDispensers = getConfig().getBoolean("Settings.AllowDispensers");
		allowSkeletons = getConfig().getBoolean("Settings.AllowSkeletons");
		messagePlayers = getConfig().getBoolean("Settings.MessagePlayers");
		
		String message = getConfig().getString("Settings.Message");
		// Translates '&' colour codes, e.g. "&aSplash!" becomes green text; a missing key keeps
		// the current message.
		if (message != null)
			this.message = ChatColor.translateAlternateColorCodes('&', message);
		
		String strsound = getConfig().getString("Settings.Sound");
		Sound sound = getSound(strsound);
		
		// An unknown sound name keeps the previous sound instead of clearing it.
		if (sound == null)
			Utils.warning("The sound '" + strsound + "' does not exist, the default sound will be used instead.");
		else
			this.sound = sound;
		
		particleAmount = getConfig().getInt("Settings.ParticleAmount");
		 
		getLogger().info("Config loaded!");
	}

	private Sound getDefaultSound() {
		// Tries the newer constant name first, then the older one, so whichever the server's Sound
		// enum has is used.
		Sound sound = getSound("Entity Zombie Step");
		if (sound == null)
			return getSound("Zombie Walk");
		else
			return sound;
	}
	
	private Sound getSound(String sound) {
		if (sound == null) return null;
		try {
			// Turns the config's readable form into an enum name, e.g. "Entity Zombie Step"
			// becomes ENTITY_ZOMBIE_STEP. valueOf throws for unknown names, which is turned into
			// null.
			return Sound.valueOf(sound.replace(' ', '_').toUpperCase());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
	
	private String toString(Sound sound) {
		// Inverse of getSound, e.g. ENTITY_ZOMBIE_STEP becomes "Entity Zombie Step", so the
		// written default reads back as the same sound.
		return WordUtils.capitalizeFully(sound.name().replace('_', ' '));
	}
	
	protected void showEnabled(boolean enabled) {
        Utils.log(pdfFile.getName() + " " + pdfFile.getVersion() + " by SampleAuthor" + " has been " + (enabled ? "enabled" : "disabled") + ".");
    }
}
