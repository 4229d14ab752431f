/*
 * Adds bonus damage when one player hits another with an allowed held item that has a soul level.
 * The bonus needs a coin flip and a roll against Config.soul_power_chance_axe_and_sword, and the
 * attacker is then told the amount.
 */
package me.SpeedPotion.SpeedSouls.Events.Axes;

import me.SpeedPotion.SpeedSouls.Main;
import me.SpeedPotion.SpeedSouls.Player.SPlayer;
import me.SpeedPotion.SpeedSouls.Utils.ConfigMessages;
import me.SpeedPotion.SpeedSouls.Utils.Utils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class DamageEventAxe implements Listener {

	@EventHandler
	public void onUse(EntityDamageByEntityEvent e) {
		if (e.getEntity() instanceof Player && e.getDamager() instanceof Player) {
			Player damager = (Player)e.getDamager();
			SPlayer sdamager = new SPlayer(damager);
			ItemStack axesword = damager.getItemInHand();
			if (Utils.ItemAllowed(axesword)) {
				if (Utils.getSoulLevel(axesword) != 0) {
						Integer chance = Main.getInstance().getConfig().getInt("Config.soul_power_chance_axe_and_sword");
						Integer rand = Utils.randInt(0, 100);
						Integer level = Utils.getSoulLevel(axesword);
						// Integer division gives a tenth of the level: level 25 adds 2, and levels
						// below 10 add nothing.
						Integer tenoflevel = (level * 10) / 100;
						if (Utils.randomBoolean()) {
							// The bonus needs both the coin flip and a roll at most equal to the
							// configured chance.
							if (rand <= chance) {
								e.setDamage(e.getDamage() + tenoflevel);
								// %item% gets the lowercased material name of the held item.
								sdamager.sendMessage(ConfigMessages.lucky_soul_sword_and_axe.getMessage().replaceAll("%amount%", String.valueOf(tenoflevel)).replaceAll("%item%", axesword.getType().name().toLowerCase()));
							}
							
						}
				}
			}
		}
	}
	
}
