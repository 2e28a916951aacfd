// Stand-in for one run of the game server: the plugin jar loaded, two players shooting at melons, /meloncrack typed.
package example;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.util.Vector;

/**
 * Alice holds both permissions and Bob holds none. Each fires an arrow east from a block centre
 * toward a melon three blocks away, before the commands run and the results print.
 */
public class StartServer {

	// Arguments: the plugin jar, then the server's folder.
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%n");
		File plugins = new File(args[1], "plugins");
		plugins.mkdirs();
		Files.copy(new File(args[0]).toPath(), new File(plugins, "MelonCrack.jar").toPath(), StandardCopyOption.REPLACE_EXISTING);
		Server server = new Server(plugins);
		server.start();

		World world = new World();
		Player[] players = { new Player("Alice", new Location(world, 0, 64, 0), "meloncrack.use", "meloncrack.reload"), new Player("Bob", new Location(world, 0, 64, 8)) };

		for (int i = 0; i < players.length; i++) {
			world.getBlockAt(3, 64, 8 * i).setType(Material.MELON_BLOCK);
			server.getPluginManager().callEvent(new ProjectileHitEvent(new Arrow(new Location(world, 0.5, 64.5, 8 * i + 0.5), new Vector(1, 0, 0), players[i])));
		}

		server.dispatchCommand(players[0], "meloncrack");
		server.dispatchCommand(players[1], "meloncrack reload");
		server.dispatchCommand(players[0], "meloncrack reload");
		server.dispatchCommand(players[0], "meloncrack foo");
		Thread.sleep(4000);
		server.stop();

		for (int i = 0; i < players.length; i++) {
			System.out.println(players[i].getName() + "'s melon: " + world.getBlockAt(3, 64, 8 * i).getType());
			System.out.println(players[i].getName() + " was sent: " + players[i].getMessages());
			System.out.println(players[i].getName() + " saw particles: " + players[i].getParticles());
		}

		System.out.println("Dropped: " + world.getDrops() + "; sounds played: " + world.getSounds());
	}

}
