// Stand-in for the Bukkit API, not the real one: only what the plug-in calls.
package org.bukkit;

import java.io.PrintStream;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * The online players, the console and the plugin manager. Messages print to out.
 */
public class Server {

	public final PrintStream out;
	private final Map<String, Player> online = new LinkedHashMap<>();
	private final ConsoleCommandSender console;
	private final PluginManager pluginManager = new PluginManager();

	public Server(PrintStream out) {
		this.out = out;
		this.console = new ConsoleCommandSender(out);
	}

	public Collection<Player> getOnlinePlayers() {
		return online.values();
	}

	/** Matches an online player's name ignoring case; offline players are not found. */
	public Player getPlayer(String name) {
		return online.get(name.toLowerCase());
	}

	public void addPlayer(Player player) {
		online.put(player.getName().toLowerCase(), player);
	}

	public void removePlayer(Player player) {
		online.remove(player.getName().toLowerCase());
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
