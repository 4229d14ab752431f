package me.SpeedPotion.SpeedSouls.Events.Bow;

import me.SpeedPotion.SpeedSouls.Main;
import me.SpeedPotion.SpeedSouls.Player.SPlayer;
import me.SpeedPotion.SpeedSouls.Utils.ConfigMessages;
import me.SpeedPotion.SpeedSouls.Utils.Utils;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Arrow hits on players get bonus damage from the soul level on the item the shooter is holding.
 */
public class DamageEventBow implements Listener {

	@EventHandler
	public void onUse(EntityDamageByEntityEvent e) {
		if (e.getEntity() instanceof Player) {
			if (e.getDamager() instanceof Arrow) {
				Arrow shot = (Arrow) e.getDamager();
				if (shot.getShooter() instanceof Player) {
					Player shooter = (Player) shot.getShooter();
					SPlayer sdamager = new SPlayer(shooter);
					ItemStack bow = shooter.getItemInHand();
					if (Utils.ItemAllowed(bow)) {
						if (Utils.getSoulLevel(bow) != 0) {
							// Config Values
							Integer chance = Main.getInstance().getConfig().getInt("Config.soul_power_chance_bow");
							// Random Numbers
							Integer rand = Utils.randInt(0 , 100);
							Integer level = Utils.getSoulLevel(bow);
							// Bonus damage is ten percent of the soul level
							Integer tenoflevel = (level*10) /100;
							// Both the coin flip and the chance test must pass. With chance 30,
							// rand <= 30 holds for 31 of the 101 values, so about 15% of hits.
							if (Utils.randomBoolean()) {
								if (rand <= chance) {
									e.setDamage(e.getDamage() + tenoflevel);
									sdamager.sendMessage(ConfigMessages.lucky_soul_sword_and_axe.getMessage()
											.replaceAll("%amount%", String.valueOf(tenoflevel))
											.replaceAll("%item%", bow.getType().name().toLowerCase()));
								}
							}
						}
					}
				}
			}
		}
	}
}
