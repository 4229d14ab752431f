/*
 * Plugin entry point: onEnable stores the static instance, makes sure a config file exists,
 * registers the five listeners and binds SoulCommand to the Souls command.
 */
package me.SpeedPotion.SpeedSouls;

import java.io.File;

import me.SpeedPotion.SpeedSouls.Commands.SoulCommand;
import me.SpeedPotion.SpeedSouls.Events.Armor.DamageEventArmor;
import me.SpeedPotion.SpeedSouls.Events.Axes.DamageEventAxe;
import me.SpeedPotion.SpeedSouls.Events.Bow.DamageEventBow;
import me.SpeedPotion.SpeedSouls.Events.PlayerEvents.KillPlayerEvent;
import me.SpeedPotion.SpeedSouls.Events.PlayerEvents.PlayerEventJoin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public static Main instance;
	
	@Override
	public void onEnable() {
		// This is set first, since LoadConfig and the listeners reach the plugin through
		// getInstance().
		instance = this;
		LoadConfig();
		registerEvents();
		getInstance().getCommand("Souls").setExecutor(new SoulCommand());
		super.onEnable();
	}
	
	public static final Main getInstance() {
		return instance;
	}
	
	@Override
	public void onDisable() {
		super.onDisable();
	}
	
	public static void LoadConfig() {
		File config = new File(getInstance().getDataFolder() + "/config.yml");
		
		// The default config is written only when config.yml is missing from the data folder, so
		// existing settings are kept.
		if (!config.exists()) {
			getInstance().saveDefaultConfig();
			getInstance().getServer().getConsoleSender().sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "SpeedSpouls has created a config file!");
		}
		
	}
	
	public static void output(String x) {
		// print adds no newline, so each message runs on from the previous console output.
		System.out.print("§c§l[SpeedSouls] §r§f" + x);
	}
	
	public void registerEvents() {
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new DamageEventArmor(), this);
		pm.registerEvents(new DamageEventAxe(), this);
		pm.registerEvents(new DamageEventBow(), this);
		pm.registerEvents(new KillPlayerEvent(), this);
		pm.registerEvents(new PlayerEventJoin(), this);
	}

}
