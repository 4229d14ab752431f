/*
 * Wraps a player and the PlayerFile named after them, so soul counts are read and written through
 * the file's souls key and chat lines share a prefix. addSouls and remove both read the current
 * count and write back the sum or difference, so adding 3 to 10 stores 13. The Player constructor
 * serves online players. The String constructor looks up an offline player by name and does not
 * set player, while getName, sendMessage and hasPermission all read player.
 */
package me.SpeedPotion.SpeedSouls.Player;

import me.SpeedPotion.SpeedSouls.Main;
import me.SpeedPotion.SpeedSouls.PlayerFile.PlayerFile;
import me.SpeedPotion.SpeedSouls.Utils.TextUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class SPlayer {

	Main main = Main.getInstance();
	String yellow = ChatColor.YELLOW + "";
	String gray = ChatColor.GRAY + "";
	Player player = null;
	OfflinePlayer offlineplayer = null;
	PlayerFile file = null;

	public SPlayer(Player player) {
		this.player = player;
		this.offlineplayer = player;
		this.file = new PlayerFile(player.getName());
	}

	public SPlayer(String player) {
		this.offlineplayer = Bukkit.getOfflinePlayer(player);
		this.file = new PlayerFile(player);
	}

	public String getName() {
		return player.getName();
	}

	public PlayerFile getFile() {
		return file;
	}

	public void sendMessage(String message) {
		// Each message starts with a gold arrow and a yellow space, and & codes in the text are
		// turned into colours, so "&aHi" shows green.
		player.sendMessage(ChatColor.GOLD+TextUtils.getArrow() + yellow + " " + ChatColor.translateAlternateColorCodes('&', message));
	}

	public void addSouls(Integer amount) {
		getFile().setConfigValue("souls", getSouls() + amount);
	}

	public void remove(Integer amount) {
		getFile().setConfigValue("souls", getSouls() - amount);
	}

	public Integer getSouls() {
		return getFile().getConfig().getInt("souls");
	}

	public boolean hasPermission(String permission) {
		return player.hasPermission(permission);
	}

	/**
	 * The first line is always shown, and each later command appears only if the player holds its
	 * souls.* permission.
	 */
	public void sendCommandHelp() {
		sendMessage(gray + "/souls - " + yellow + "Opens this menu!");
		if (this.hasPermission("souls.check"))
			sendMessage(gray + "/souls <player> - " + yellow + "Able to see players souls");
		if (this.hasPermission("souls.add"))
			sendMessage(gray + "/souls add <player> <amount> - " + yellow + "Adds souls to player's account!");
		if (this.hasPermission("souls.remove"))
			sendMessage(gray + "/souls remove <player> <amount> - " + yellow + "Removes souls from player's account!");
		if (this.hasPermission("souls.redeem"))
			sendMessage(gray + "/souls redeem <amount> - " + yellow + "Adds souls to item in hand!");
	}
}
