// Stand-in for org.bukkit.World: blocks by coordinates (AIR where none was set), its players, drops and sounds.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class World {

	private final Map<List<Integer>, Material> blocks = new HashMap<List<Integer>, Material>();
	private final List<Player> players = new ArrayList<Player>();
	private final List<ItemStack> drops = new ArrayList<ItemStack>();
	private final List<Sound> sounds = new ArrayList<Sound>();

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Material getType(int x, int y, int z) {
		Material type = blocks.get(Arrays.asList(x, y, z));
		return type == null ? Material.AIR : type;
	}

	public void setType(int x, int y, int z, Material type) {
		blocks.put(Arrays.asList(x, y, z), type);
	}

	public List<Player> getPlayers() {
		return players;
	}

	public List<ItemStack> getDrops() {
		return drops;
	}

	/**
	 * Only records the sound, ignoring location, volume and pitch, where Bukkit plays it to nearby
	 * players.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sounds.add(sound);
	}

	public List<Sound> getSounds() {
		return sounds;
	}

}
