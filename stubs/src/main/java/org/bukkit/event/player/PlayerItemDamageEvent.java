// Stand-in for the Bukkit API, not the real one: only what the plug-in calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/** The durability an item is about to lose. */
public class PlayerItemDamageEvent extends Event {

	private final Player player;
	private final ItemStack item;
	private int damage;

	public PlayerItemDamageEvent(Player player, ItemStack item, int damage) {
		this.player = player;
		this.item = item;
		this.damage = damage;
	}

	public Player getPlayer() {
		return player;
	}

	public ItemStack getItem() {
		return item;
	}

	public int getDamage() {
		return damage;
	}

	public void setDamage(int damage) {
		this.damage = damage;
	}
}
