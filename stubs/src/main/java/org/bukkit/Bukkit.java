// Stand-in for org.bukkit.Bukkit: the static hold on the running server.
package org.bukkit;

public class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

}
