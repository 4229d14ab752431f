// Stand-in for the Bukkit API, not the real one: only what the plug-in calls.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * An online player. Messages print as "[name] text" with colour codes stripped. The player has only
 * the permissions in permissions, and an empty hand holds AIR.
 */
public class Player implements Entity, OfflinePlayer, CommandSender {

	public final Set<String> permissions = new HashSet<>();
	public ItemStack hand = new ItemStack(Material.AIR);
	public Player killer;
	private final String name;
	private final boolean playedBefore;
	private final PrintStream out;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, boolean playedBefore, PrintStream out) {
		this.name = name;
		this.playedBefore = playedBefore;
		this.out = out;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		out.println("[" + name + "] " + ChatColor.stripColor(message));
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public ItemStack getItemInHand() {
		return hand;
	}

	/** Null empties the hand. */
	public void setItemInHand(ItemStack item) {
		hand = item == null ? new ItemStack(Material.AIR) : item;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Player getKiller() {
		return killer;
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}
}
