// Stand-in for org.bukkit.entity.Player: keeps the messages and particles it was sent.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.command.CommandSender;
import org.bukkit.projectiles.ProjectileSource;

public class Player extends Entity implements CommandSender, ProjectileSource {

	private final String name;
	private final Set<String> permissions;
	private final List<String> messages = new ArrayList<String>();
	private final List<String> particles = new ArrayList<String>();
	private boolean op;

	// Joins the location's world with the permissions granted.
	public Player(String name, Location location, String... permissions) {
		super(location);
		this.name = name;
		this.permissions = new HashSet<String>(Arrays.asList(permissions));
		location.getWorld().getPlayers().add(this);
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	@Override
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	public List<String> getMessages() {
		return messages;
	}

	/**
	 * Shows nothing and ignores location, offsets and extra, unlike Bukkit; it only records count,
	 * particle and data as text.
	 */
	public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data) {
		particles.add(count + " " + particle + " of " + data);
	}

	public List<String> getParticles() {
		return particles;
	}

}
