/*
 * Cuts the damage a player's item takes when that item is allowed and has a soul level. The cut
 * scales with the summed soul levels of all four worn armor pieces. It needs a coin flip and a
 * roll against Config.soul_power_chance_armor, and the player is told the amount removed.
 */
package me.SpeedPotion.SpeedSouls.Events.Armor;

import me.SpeedPotion.SpeedSouls.Main;
import me.SpeedPotion.SpeedSouls.Player.SPlayer;
import me.SpeedPotion.SpeedSouls.Utils.ConfigMessages;
import me.SpeedPotion.SpeedSouls.Utils.Utils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.inventory.ItemStack;

public class DamageEventArmor implements Listener {
	
	@EventHandler
	public void onDamage(PlayerItemDamageEvent e) {
		if (Utils.ItemAllowed(e.getItem())) {
			ItemStack item = e.getItem();
			Player p = e.getPlayer();
			SPlayer sp = new SPlayer(p);
			if (Utils.getSoulLevel(item) != 0) {
				Integer levelBoots = Utils.getSoulLevel(p.getInventory().getBoots());
				Integer levelChest = Utils.getSoulLevel(p.getInventory().getChestplate());
				Integer levelHat = Utils.getSoulLevel(p.getInventory().getHelmet());
				Integer levelLegs = Utils.getSoulLevel(p.getInventory().getLeggings());
				// The damaged item need not be armor; it only has to be allowed and have a nonzero
				// level.
				Integer armorlevel = levelBoots + levelChest + levelHat + levelLegs;
				// random coin flip before the chance roll
				if (Utils.randomBoolean()) {
					Integer chance = Main.getInstance().getConfig().getInt("Config.soul_power_chance_armor");
					Integer rand = Utils.randInt(0, 100);
					// Integer division: a total level of 25 gives 250 / 100 = 2 less damage;
					// totals below 10 reduce nothing, and no total reduces below zero.
					int tenofarmor = Math.min((armorlevel * 10) / 100, e.getDamage());
					// A lucky roll still sends the message when the reduction is zero.
					if (rand <= chance) {
						e.setDamage(e.getDamage() - tenofarmor);
						sp.sendMessage(ConfigMessages.lucky_soul_armor.getMessage().replaceAll("%amount%", String.valueOf(tenofarmor)));
					}
				}
			}
		}
	}

}
