// Stand-in for a server that loads plug-ins, not a real one: it loads one plug-in jar, then reads
// console lines that act for players, only what the plug-in's jobs need.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Host {

	private final File folder;
	private final PrintStream out;
	private final Server server;
	private JavaPlugin plugin;

	/** The folder is the server folder; everything the server and the plug-in say prints to out. */
	public Host(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		this.server = new Server(out);
		Bukkit.setServer(server);
	}

	/** java -jar bukkit-standin-1.0.jar PLUGIN.jar: the current folder is the server folder. */
	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("usage: java -jar bukkit-standin-1.0.jar <plugin jar>");
			System.exit(2);
		}
		Host host = new Host(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		host.start(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			host.line(line);
		}
		host.plugin.onDisable();
	}

	public void start(File jar) throws Exception {
		plugin = JavaPlugin.load(server, jar, folder);
		plugin.onEnable();
		out.println("Enabled " + plugin.getName());
	}

	/** Carries out one console line; a line that cannot be done gets a one-line answer. */
	public void line(String line) {
		String[] w = line.trim().split("\\s+");
		try {
			switch (w[0]) {
			case "":
				break;
			case "join":
				join(w[1]);
				break;
			case "quit":
				server.removePlayer(player(w[1]));
				out.println(w[1] + " left");
				break;
			case "perm":
				player(w[1]).permissions.add(w[2]);
				break;
			case "hold":
				player(w[1]).hand = new ItemStack(Material.valueOf(w[2].toUpperCase()));
				break;
			case "wear":
				wear(player(w[1]));
				break;
			case "show":
				show(player(w[1]));
				break;
			case "as":
				dispatch(player(w[1]), Arrays.copyOfRange(w, 2, w.length));
				break;
			case "kill":
				kill(player(w[1]), w.length > 2 ? player(w[2]) : null);
				break;
			case "hit":
				damage(player(w[1]), player(w[2]), w[3]);
				break;
			case "shoot":
				damage(new Arrow(player(w[1])), player(w[2]), w[3]);
				break;
			case "wearout":
				wearout(player(w[1]), w[2], Integer.parseInt(w[3]));
				break;
			default:
				dispatch(server.getConsoleSender(), w);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			out.println("Missing words: " + line);
		} catch (IllegalArgumentException e) {
			out.println(e.getMessage());
		} catch (Exception e) {
			out.println("Error: " + e);
		}
	}

	private Player player(String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private static int slot(String name) {
		int slot = Arrays.asList(PlayerInventory.SLOTS).indexOf(name.toUpperCase());
		if (slot < 0) {
			throw new IllegalArgumentException("No armor slot " + name);
		}
		return slot;
	}

	/** hasPlayedBefore is true when the name is in played-before.txt in the server folder. */
	private void join(String name) throws IOException {
		if (server.getPlayer(name) != null) {
			throw new IllegalArgumentException(name + " is already online");
		}
		File known = new File(folder, "played-before.txt");
		boolean playedBefore = known.exists() && Files.readAllLines(known.toPath()).contains(name.toLowerCase());
		if (!playedBefore) {
			Files.write(known.toPath(), (name.toLowerCase() + "\n").getBytes(StandardCharsets.UTF_8),
					StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		}
		Player player = new Player(name, playedBefore, out);
		server.addPlayer(player);
		out.println(name + " joined");
		server.getPluginManager().callEvent(new PlayerJoinEvent(player));
	}

	private void dispatch(CommandSender sender, String[] words) {
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown line or command: " + words[0]);
		} else {
			// The boolean from onCommand is dropped here, while Bukkit sends the command's usage
			// line from plugin.yml when it is false.
			command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private void wear(Player player) {
		String type = player.hand.getType().name();
		player.getInventory().armor[slot(type.substring(type.lastIndexOf('_') + 1))] = player.hand;
		player.setItemInHand(null);
	}

	private void show(Player player) {
		out.println("hand: " + player.hand);
		for (int i = 0; i < 4; i++) {
			out.println(PlayerInventory.SLOTS[i].toLowerCase() + ": " + player.getInventory().armor[i]);
		}
	}

	private void kill(Player victim, Player killer) {
		// The killer comes straight from the line; in Bukkit getKiller reflects the player who
		// last dealt damage.
		victim.killer = killer;
		server.getPluginManager().callEvent(new PlayerDeathEvent(victim));
		out.println(victim.getName() + " died");
	}

	private void damage(Entity damager, Player victim, String damage) {
		// The damage is given whole, with no armor or other reductions, which a real server would
		// apply.
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, victim, Double.parseDouble(damage));
		server.getPluginManager().callEvent(event);
		out.println("damage: " + event.getDamage());
	}

	private void wearout(Player player, String where, int amount) {
		ItemStack item = where.equalsIgnoreCase("hand") ? player.hand : player.getInventory().armor[slot(where)];
		if (item == null || item.getType() == Material.AIR) {
			throw new IllegalArgumentException("Nothing to wear out there");
		}
		PlayerItemDamageEvent event = new PlayerItemDamageEvent(player, item, amount);
		server.getPluginManager().callEvent(event);
		out.println("durability damage: " + event.getDamage());
	}
}
