/*
 * Helpers shared by the soul features: writing and reading a soul count in an item's lore, random
 * rolls, number checks, console help and the item-type whitelist. RedeemSouls and getSoulLevel
 * form a pair, since the lore line built from soul_lore is the one getSoulLevel later parses back.
 * DestroyItem and the bow hit bonus both roll randInt(0, 100) against a chance from the config.
 */
package me.SpeedPotion.SpeedSouls.Utils;

import java.util.ArrayList;
import java.util.Random;

import me.SpeedPotion.SpeedSouls.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Utils {

	static String yellow = ChatColor.YELLOW + "";
	static String gray = ChatColor.GRAY + "";

	/**
	 * Adds amount to the item's current level and rewrites its lore as a blank line, the soul line
	 * and another blank line, replacing any lore it had, so an item at 8 redeemed with 5 shows 13.
	 * The same stack is changed and returned.
	 */
	public static ItemStack RedeemSouls(Integer amount, ItemStack added) {
		ArrayList<String> lore = new ArrayList<String>();
		if (getSoulLevel(added) != 0) {
			amount = amount + getSoulLevel(added);
		}
		lore.add("");
		lore.add(ConfigMessages.soul_lore.getMessage().replaceAll("%amount%", amount.toString()));
		lore.add("");
		ItemMeta meta = added.getItemMeta();
		meta.setLore(lore);
		added.setItemMeta(meta);
		return added;
	}

	/**
	 * The level is parsed from the lore line containing "souls" in any case, taking its second
	 * space-separated word with colours stripped. soul_lore must keep the number there, so "Souls:
	 * 8" gives 8. An empty armor slot (null) gives 0.
	 */
	public static Integer getSoulLevel(ItemStack item) {
		int level = 0;
		if (item != null && item.getItemMeta().hasLore()) {
			for (String str : item.getItemMeta().getLore()) {
				if (str.toLowerCase().contains("souls")) {
					String[] split = str.split(" ");
					// The last matching line wins, and a second word that is not a number makes
					// Integer.valueOf throw NumberFormatException.
					level = Integer.valueOf(ChatColor.stripColor(split[1]));
				}
			}
		}
		return level;
	}

	public static boolean randomBoolean() {
		// Math.random() lies in [0, 1), so this is true half the time.
		return Math.random() < 0.5;
	}

	/**
	 * Returns false for null, empty or non-numeric text, and for values beyond int range such as
	 * "3000000000".
	 */
	public static boolean isInteger(String s) {
		try {
			Integer.parseInt(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		} catch (NullPointerException e) {
			return false;
		}
	}

	/**
	 * This returns true when the random value is at most destroy_chance. With 20, 21 of the 101
	 * values from 0 to 100 give true.
	 */
	public static boolean DestroyItem() {
		int chance = Main.getInstance().getConfig().getInt("Config.destroy_chance");
		int number = randInt(0, 100);
		// A chance of 0 still passes on a roll of 0, so one time in 101, and a chance of 100 or
		// more always passes.
		if (number <= chance) {
			return true;
		}
		return false;
	}

	/**
	 * Both bounds are inclusive, and max must be at least min, since nextInt rejects a bound below
	 * 1.
	 */
	public static int randInt(int min, int max) {
		// Usually this should be a field rather than a method variable so
		// that it is not re-seeded every call.
		Random rand = new Random();

		// nextInt is normally exclusive of the top value,
		// so add 1 to make it inclusive
		int randomNum = rand.nextInt((max - min) + 1) + min;

		return randomNum;
	}

	/**
	 * Prints the command list to the console without any permission checks.
	 */
	public static void sendConsoleHelp() {
		ConsoleCommandSender sender = Bukkit.getConsoleSender();
		sender.sendMessage(gray + "/souls - " + yellow + "Opens this menu!");
		sender.sendMessage(gray + "/souls <player> - " + yellow + "Able to see players souls");
		sender.sendMessage(gray + "/souls remove <player> <amount> - " + yellow + "Removes souls from player's account!");
		sender.sendMessage(gray + "/souls redeem <amount> - " + yellow + "Adds souls to item in hand!");
	}

	/**
	 * Returns true for the five tiers of each chestplate, boots, leggings and helmet, for the five
	 * tiers of axes and swords, and for the bow. item must not be null.
	 */
	public static boolean ItemAllowed(ItemStack item) {
		if (item.getType().equals(Material.CHAINMAIL_CHESTPLATE) || item.getType().equals(Material.DIAMOND_CHESTPLATE)
				|| item.getType().equals(Material.GOLD_CHESTPLATE) || item.getType().equals(Material.IRON_CHESTPLATE)
				|| item.getType().equals(Material.LEATHER_CHESTPLATE)) {
			return true;
		} else if (item.getType().equals(Material.CHAINMAIL_BOOTS) || item.getType().equals(Material.DIAMOND_BOOTS)
				|| item.getType().equals(Material.GOLD_BOOTS) || item.getType().equals(Material.IRON_BOOTS)
				|| item.getType().equals(Material.LEATHER_BOOTS)) {
			return true;
		} else if (item.getType().equals(Material.CHAINMAIL_LEGGINGS)
				|| item.getType().equals(Material.DIAMOND_LEGGINGS) || item.getType().equals(Material.GOLD_LEGGINGS)
				|| item.getType().equals(Material.IRON_LEGGINGS) || item.getType().equals(Material.LEATHER_LEGGINGS)) {
			return true;
		} else if (item.getType().equals(Material.CHAINMAIL_HELMET) || item.getType().equals(Material.DIAMOND_HELMET)
				|| item.getType().equals(Material.GOLD_HELMET) || item.getType().equals(Material.IRON_HELMET)
				|| item.getType().equals(Material.LEATHER_HELMET)) {
			return true;
		} else if (item.getType().equals(Material.DIAMOND_AXE) || item.getType().equals(Material.GOLD_AXE)
				|| item.getType().equals(Material.IRON_AXE) || item.getType().equals(Material.STONE_AXE)
				|| item.getType().equals(Material.WOOD_AXE)) {
			return true;
		} else if (item.getType().equals(Material.DIAMOND_SWORD) || item.getType().equals(Material.GOLD_SWORD)
				|| item.getType().equals(Material.IRON_SWORD) || item.getType().equals(Material.WOOD_SWORD)
				|| item.getType().equals(Material.STONE_SWORD)) {
			return true;
		} else if (item.getType().equals(Material.BOW)) {
			return true;
		}
		return false;
	}

	/**
	 * Upper-cases only the first character, so "soul power" becomes "Soul power". Null or empty
	 * text comes back unchanged.
	 */
	public static String capitalizeFirstLetter(String original) {
		if (original == null || original.length() == 0) {
			return original;
		}
		return original.substring(0, 1).toUpperCase() + original.substring(1);
	}
}
