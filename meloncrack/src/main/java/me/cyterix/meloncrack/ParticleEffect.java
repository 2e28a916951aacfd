package me.cyterix.meloncrack;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Particle effects shown to the players near a location.
 */
public enum ParticleEffect {

	ITEM_CRACK(Particle.ITEM_CRACK);

	private Particle particle;

	private ParticleEffect(Particle particle) {
		this.particle = particle;
	}

	/**
	 * Shows the effect to every player in the center's world within range of it
	 * 
	 * @param data    The item whose cracks are shown
	 * @param offsetX The spread along x
	 * @param offsetY The spread along y
	 * @param offsetZ The spread along z
	 * @param speed   The particles' speed
	 * @param amount  The number of particles
	 * @param center  Where the particles are shown
	 * @param range   How far from the center a player still sees them
	 */
	public void display(ItemData data, float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
		ItemStack item = new ItemStack(data.material, 1, data.data);

		for (Player player : center.getWorld().getPlayers()) {
			if (player.getLocation().distance(center) <= range) {
				player.spawnParticle(particle, center, amount, offsetX, offsetY, offsetZ, speed, item);
			}
		}
	}

	/**
	 * An item type and its data value
	 */
	public static class ItemData {

		private Material material;
		private byte data;

		public ItemData(Material material, byte data) {
			this.material = material;
			this.data = data;
		}

	}

}
