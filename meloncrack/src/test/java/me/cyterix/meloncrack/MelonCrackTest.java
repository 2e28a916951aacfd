/*
 * Runs the plugin end to end inside the test Bukkit server. Each test may write config.yml into a
 * temporary folder, starts a Server that loads the plugin from target/classes after registering
 * any protection plugins, then fires ProjectileHitEvents or dispatches commands. It checks blocks,
 * drops and sounds in the World, messages and particles on each Player, and the "MelonCrack"
 * logger records gathered in log. setUp attaches the log handler and switches every
 * ProtectionPlugin off; tearDown stops any started server and detaches the handler.
 */
package me.cyterix.meloncrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.wasteofplastic.askyblock.ASkyBlock;
import com.wasteofplastic.askyblock.Island;
import com.wasteofplastic.askyblock.Settings;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import me.cyterix.meloncrack.protection.ProtectionPlugin;
import me.ryanhamshire.GriefPrevention.GriefPrevention;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.projectiles.BlockProjectileSource;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the plugin in the stand-in server, as the server loads it.
 */
public class MelonCrackTest {

	/**
	 * Left without its closing brace so configure can append more keys; where a key such as
	 * DropMelon then appears twice, the tests expect the later value to be used.
	 */
	private static final String DEFAULTS = "Settings: {WorldGuard: false, GriefPrevention: false, ASkyBlock: false, DropMelon: true, AllowDispensers: true, AllowSkeletons: true, MessagePlayers: true, Message: Splash!, ParticleAmount: 1000, Sound: Entity Zombie Step";
	/**
	 * The chat prefix, in section-sign colour codes, that the tests expect before the plugin's
	 * splash and reload messages; help and error lines come without it.
	 */
	private static final String PREFIX = "\u00a7b\u00a7lMelonCrack \u00a78\u00a7l> \u00a77";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Copy-on-write because the Metrics timer logs from its own thread while a test reads the
	 * list.
	 */
	private final List<String> log = new CopyOnWriteArrayList<String>();
	private final Handler handler = new Handler() {
		@Override
		public void publish(LogRecord record) {
			// Keeps only the raw message text, so assertions compare exact strings.
			log.add(record.getMessage());
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
		}
	};
	private final World world = new World();
	/**
	 * Has meloncrack.use but not meloncrack.reload, so reloads need setOp(true); it is built
	 * before each test body, so it is first in world.getPlayers().
	 */
	private final Player player = new Player("Alice", new Location(world, 0, 64, 0), "meloncrack.use");
	private Server server;

	@Before
	public void setUp() {
		Logger.getLogger("MelonCrack").addHandler(handler);

		// The switches live on the enum, which outlives each plugin instance here.
		for (ProtectionPlugin plugin : ProtectionPlugin.values()) {
			plugin.setEnabled(false);
		}
	}

	@After
	public void tearDown() {
		// Null when the test never started one, as in joinNames.
		if (server != null) {
			// Runs onDisable on each loaded plugin, which logs the "has been disabled." line the
			// first test checks.
			server.stop();
		}

		Logger.getLogger("MelonCrack").removeHandler(handler);
	}

	/**
	 * Writes config.yml: the defaults, then the given settings over them
	 */
	private void configure(String settings) throws Exception {
		// The temporary root is also the Server's plugins folder, so the tests expect the plugin
		// to keep its config under MelonCrack/ there.
		File config = new File(folder.getRoot(), "MelonCrack/config.yml");
		config.getParentFile().mkdirs();
		// For example, ", DropMelon: false" writes "Settings: {WorldGuard: false, ..., Sound:
		// Entity Zombie Step, DropMelon: false}"; an empty string writes just the defaults.
		Files.write(config.toPath(), (DEFAULTS + settings + "}").getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Starts a server with the protection plugins and the plugin, after writing config.yml unless
	 * settings is null
	 */
	private void start(String settings, Plugin... protection) throws Exception {
		// Null leaves no config.yml, so the plugin has to create it.
		if (settings != null) {
			configure(settings);
		}

		// Constructing a Server also makes it the one Bukkit.getServer returns, replacing any
		// earlier one.
		server = new Server(folder.getRoot());

		// Registered before the plugin loads so they are present when its onEnable runs.
		for (Plugin plugin : protection) {
			server.getPluginManager().addPlugin(plugin);
		}

		// Reads plugin.yml from the compiled classes, registers its commands and calls onEnable,
		// so the main classes must be built before the tests run.
		server.loadPlugin(new File("target/classes"));
	}

	private Arrow shoot(ProjectileSource shooter, World world) {
		// Starts at the centre of block (0, 64, 0) heading along +x; no flight is simulated, the
		// hit event is raised at once.
		Arrow arrow = new Arrow(new Location(world, 0.5, 64.5, 0.5), new Vector(1, 0, 0), shooter);
		server.getPluginManager().callEvent(new ProjectileHitEvent(arrow));
		return arrow;
	}

	/**
	 * Shoots along x at a melon 2 blocks ahead
	 * 
	 * @return Whether the melon was broken
	 */
	private boolean cracks(ProjectileSource shooter, World world) {
		world.getBlockAt(2, 64, 0).setType(Material.MELON_BLOCK);
		shoot(shooter, world);
		// A broken melon leaves AIR; a refused one keeps MELON_BLOCK.
		return world.getBlockAt(2, 64, 0).getType() == Material.AIR;
	}

	@Test
	public void firstStartWritesDefaultsAndLaterStartsReadThem() throws Exception {
		start(null);
		// Stopping runs onDisable so the disabled line reaches the log.
		server.stop();
		String config = new String(Files.readAllBytes(new File(folder.getRoot(), "MelonCrack/config.yml").toPath()), StandardCharsets.UTF_8);
		// The plugin writes block-style YAML, not the flow style configure uses.
		assertEquals("Settings:\n  WorldGuard: false\n  GriefPrevention: false\n  ASkyBlock: false\n  DropMelon: true\n  AllowDispensers: true\n  AllowSkeletons: true\n  MessagePlayers: true\n  Message: Splash!\n  ParticleAmount: 1000\n  Sound: Entity Zombie Step\n", config);
		assertTrue(log.containsAll(Arrays.asList("Config created!", "No supported protection plugins found, land will not be protected.", "MelonCrack 1.0 by ExampleAuthor has been enabled.", "MelonCrack 1.0 by ExampleAuthor has been disabled.")));
		assertFalse(log.contains("Config loaded!"));
		// This start finds the file and logs "Config loaded!" instead.
		start(null);
		assertTrue(log.contains("Config loaded!"));
	}

	@Test
	public void reloadAppliesEditedSettings() throws Exception {
		start(null);
		// The message is quoted because an unquoted & at the start of a YAML scalar marks an
		// anchor; the plugin turns &a into the section-sign code the expected message shows.
		configure(", DropMelon: false, Message: '&aPop!', ParticleAmount: 5, Sound: Block Glass Break");
		// Alice lacks meloncrack.reload; being op lets the reload through.
		player.setOp(true);
		server.dispatchCommand(player, "meloncrack reload");
		assertTrue(cracks(player, world));
		assertEquals(0, world.getDrops().size());
		// Index 1 because the reload reply is message 0.
		assertEquals(PREFIX + "\u00a7aPop!", player.getMessages().get(1));
		// Amount 5 comes from ParticleAmount; the cracks show one MELON item with data 0, not the
		// block.
		assertEquals(Arrays.asList("5 ITEM_CRACK of 1 MELON:0"), player.getParticles());
		assertEquals(Arrays.asList(Sound.BLOCK_GLASS_BREAK), world.getSounds());
	}

	@Test
	public void arrowCracksMelon() throws Exception {
		start(null);
		// The melon sits at x = 2, so Near is about 8 blocks from it and Far about 28; the
		// particle range must lie between.
		Player near = new Player("Near", new Location(world, 10, 64, 0));
		Player far = new Player("Far", new Location(world, 30, 64, 0));
		world.getBlockAt(2, 64, 0).setType(Material.MELON_BLOCK);
		Arrow arrow = shoot(player, world);
		assertEquals(Material.AIR, world.getBlockAt(2, 64, 0).getType());
		// The block itself drops, as DropMelon is true by default.
		assertEquals("[1 MELON_BLOCK:0]", world.getDrops().toString());
		assertEquals(Arrays.asList(PREFIX + "Splash!"), player.getMessages());
		assertEquals(Arrays.asList("1000 ITEM_CRACK of 1 MELON:0"), near.getParticles());
		assertEquals(0, far.getParticles().size());
		assertEquals(Arrays.asList(Sound.ENTITY_ZOMBIE_STEP), world.getSounds());
		assertTrue(arrow.isDead());
	}

	@Test
	public void everyHookedProtectionPluginMustAllow() throws Exception {
		WorldGuardPlugin worldGuard = new WorldGuardPlugin();
		GriefPrevention griefPrevention = new GriefPrevention();
		// Bob's claim covers x 0 to 5 and z -5 to 5 at every height, holding the melon at (2, 64,
		// 0); Alice is neither owner nor trusted.
		griefPrevention.addClaim(new Location(world, 0, 0, -5), new Location(world, 5, 0, 5), "Bob");
		start(", WorldGuard: true, GriefPrevention: true", worldGuard, griefPrevention);
		assertTrue(log.contains("WorldGuard & GriefPrevention found, land will be protected."));
		// WorldGuard has no region yet and allows, but GriefPrevention refuses, and one refusal
		// keeps the melon.
		assertFalse(cracks(player, world));
		assertEquals(0, player.getMessages().size() + player.getParticles().size());

		// Switched off, GriefPrevention is no longer asked.
		server.stop();
		start(", WorldGuard: true", worldGuard, griefPrevention);
		assertTrue(cracks(player, world));
		// The region spans y 0 to 100, so it holds the melon at y 64, and Alice is not a member.
		worldGuard.addRegion(new Location(world, 0, 0, -5), new Location(world, 5, 100, 5), "Bob");
		assertFalse(cracks(player, world));
	}

	@Test
	public void commandAnswers() throws Exception {
		start(null);
		// No argument gives the three help lines.
		server.dispatchCommand(player, "meloncrack");
		// Alice is neither op nor holds meloncrack.reload, so she gets the permission error.
		server.dispatchCommand(player, "meloncrack reload");
		server.dispatchCommand(new Player("Op", player.getLocation(), "meloncrack.reload"), "meloncrack reload");
		// An unknown argument gives the syntax error.
		server.dispatchCommand(player, "meloncrack foo");
		assertEquals(Arrays.asList("\u00a77Coded by SampleAuthor", "\u00a77Type /meloncrack reload", "\u00a77to reload the config.", "\u00a74You do not have permission to do that!", "\u00a74Syntax error."), player.getMessages());
		// Index 1 is the Op sender, built after Alice and so second in the world's player list.
		assertEquals(Arrays.asList(PREFIX + "Config reloaded!"), world.getPlayers().get(1).getMessages());
		assertTrue(log.contains("Config loaded!"));
	}

	@Test
	public void metricsChartListsHookedPlugins() throws Exception {
		// Only WorldGuard is both switched on and installed: ASkyBlock is on but missing,
		// GriefPrevention installed but off.
		start(", WorldGuard: true, ASkyBlock: true", new WorldGuardPlugin(), new GriefPrevention());
		String line = "Metrics: hooked_plugins {WorldGuard=1}";

		// Waits up to 100 × 100 ms = 10 s, since the Metrics timer first logs about 3 s after it
		// is created.
		for (int i = 0; i < 100 && !log.contains(line); i++) {
			Thread.sleep(100);
		}

		assertTrue(log.contains(line));
	}

	@Test
	public void joinNames() {
		// One name stands alone; the last two are joined by " & " and any before them by ", ".
		assertEquals("A", MelonCrack.join(Arrays.asList("A")));
		assertEquals("A & B", MelonCrack.join(Arrays.asList("A", "B")));
		assertEquals("A, B & C", MelonCrack.join(Arrays.asList("A", "B", "C")));
	}

	@Test
	public void arrowBreaksOnlyTheFirstMelonWithinFourBlocks() throws Exception {
		start(null);

		for (int x : new int[] { 2, 3, 5 }) {
			world.getBlockAt(x, 64, 0).setType(Material.MELON_BLOCK);
		}

		// Only the nearest melon, at x = 2, breaks.
		shoot(player, world);
		assertEquals(Material.MELON_BLOCK, world.getBlockAt(3, 64, 0).getType());
		shoot(player, world);
		// The second shot broke x = 3; x = 5 is 4.5 blocks from the start at x = 0.5, past the
		// four-block reach, so this arrow stays alive.
		assertFalse(shoot(player, world).isDead());
		assertEquals(Material.MELON_BLOCK, world.getBlockAt(5, 64, 0).getType());
		// One drop each for x = 2 and x = 3.
		assertEquals(2, world.getDrops().size());
	}

	@Test
	public void shootersNeedPermissionOrTheirSwitch() throws Exception {
		start(", AllowDispensers: false, MessagePlayers: false");
		// Bob has no meloncrack.use.
		Player bob = new Player("Bob", player.getLocation());
		assertFalse(cracks(bob, world));
		assertEquals(0, bob.getMessages().size() + bob.getParticles().size());
		// A block source, such as a dispenser, is refused by AllowDispensers: false.
		assertFalse(cracks(new BlockProjectileSource(), world));
		// Skeletons need no permission, only their switch.
		assertTrue(cracks(new Skeleton(player.getLocation()), world));
		assertTrue(cracks(player, world));
		// MessagePlayers: false silences the splash message even when the melon breaks.
		assertEquals(0, player.getMessages().size());

		server.stop();
		start(", AllowSkeletons: false");
		assertTrue(cracks(new BlockProjectileSource(), world));
		assertFalse(cracks(new Skeleton(player.getLocation()), world));
	}

	@Test
	public void aSkyBlockRules() throws Exception {
		World islands = new World();
		World nether = new World();
		ASkyBlock aSkyBlock = new ASkyBlock(islands, nether);
		Player owner = new Player("Owner", player.getLocation(), "meloncrack.use");
		// Centre (0, 64, 0) and range 20 cover x and z from -10 to 10 in the island world; only
		// Owner is a member.
		Island island = new Island(new Location(islands, 0, 64, 0), 20, owner.getUniqueId());
		aSkyBlock.getGrid().addIsland(island);
		// Static fields, so set before the plugin starts.
		Settings.createNether = false;
		Settings.newNether = false;
		start(", ASkyBlock: true", aSkyBlock);

		assertTrue(cracks(player, world));
		// Alice is no member and BREAK_BLOCKS is unset, so she is refused.
		assertFalse(cracks(player, islands));
		assertTrue(cracks(owner, islands));
		// The bypass permission lets a non-member break.
		assertTrue(cracks(new Player("Mod", player.getLocation(), "meloncrack.use", "askyblock.mod.bypassprotect"), islands));
		island.setIgsFlag(Island.SettingsFlag.BREAK_BLOCKS, true);
		assertTrue(cracks(player, islands));
		island.setIgsFlag(Island.SettingsFlag.BREAK_BLOCKS, false);
		player.setOp(true);
		// An op breaks even with BREAK_BLOCKS off.
		assertTrue(cracks(player, islands));
		player.setOp(false);

		// The nether counts only with both settings on; it has no island, so the world default decides.
		Settings.createNether = true;
		assertTrue(cracks(player, nether));
		Settings.newNether = true;
		assertFalse(cracks(player, nether));
		Settings.defaultWorldSettings.put(Island.SettingsFlag.BREAK_BLOCKS, true);
		assertTrue(cracks(player, nether));
		// Put back because Settings is static and shared with later tests.
		Settings.defaultWorldSettings.put(Island.SettingsFlag.BREAK_BLOCKS, false);
	}

	@Test
	public void badSoundAndMissingMessageKeepTheLastOnes() throws Exception {
		start(", Message: Pop, Sound: Block Glass Break");
		// ~ is YAML null, so Message gets no value; Nope names no sound.
		configure(", Message: ~, Sound: Nope");
		player.setOp(true);
		server.dispatchCommand(player, "meloncrack reload");
		assertTrue(log.contains("The sound 'Nope' does not exist, the default sound will be used instead."));
		assertTrue(cracks(player, world));
		// The message from the previous load stays.
		assertEquals(PREFIX + "Pop", player.getMessages().get(1));
		// The sound stays the previously loaded one, not the DEFAULTS sound.
		assertEquals(Arrays.asList(Sound.BLOCK_GLASS_BREAK), world.getSounds());
	}

}
