// Stand-in for the Bukkit API, not the real one: only what the plug-in calls.
package org.bukkit.inventory;

/** The four armor slots; an empty slot is null. */
public class PlayerInventory {

	public static final String[] SLOTS = { "HELMET", "CHESTPLATE", "LEGGINGS", "BOOTS" };
	public final ItemStack[] armor = new ItemStack[4];

	public ItemStack getHelmet() {
		return armor[0];
	}

	public ItemStack getChestplate() {
		return armor[1];
	}

	public ItemStack getLeggings() {
		return armor[2];
	}

	public ItemStack getBoots() {
		return armor[3];
	}
}
