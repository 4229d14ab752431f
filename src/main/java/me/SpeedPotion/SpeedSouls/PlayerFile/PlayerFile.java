package me.SpeedPotion.SpeedSouls.PlayerFile;

import java.io.File;
import java.io.IOException;

import me.SpeedPotion.SpeedSouls.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file a player, players/<name>.yml in the plugin's data folder. The name is lowercased,
 * so it is found whatever case it is typed in.
 */
public class PlayerFile {

	File file;

	public PlayerFile(String name) {
		this.file = new File(Main.getInstance().getDataFolder(), "players/" + name.toLowerCase() + ".yml");
	}

	/**
	 * Reads the file as it is now; a missing file gives an empty config.
	 */
	public FileConfiguration getConfig() {
		return YamlConfiguration.loadConfiguration(file);
	}

	/**
	 * Sets the value and saves the file at once.
	 */
	public void setConfigValue(String path, Object value) {
		FileConfiguration config = getConfig();
		config.set(path, value);
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
