/*
 * Rewards a player kill with souls. When the dying player has a killing player, the killer's soul
 * count rises by one and they are told so. If Config.remove_from_killed is true, the victim loses
 * one soul and is told so. A death with no killing player changes nothing.
 */
package me.SpeedPotion.SpeedSouls.Events.PlayerEvents;

import me.SpeedPotion.SpeedSouls.Main;
import me.SpeedPotion.SpeedSouls.Player.SPlayer;
import me.SpeedPotion.SpeedSouls.Utils.ConfigMessages;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class KillPlayerEvent implements Listener {

	@EventHandler
	public void onKill(PlayerDeathEvent e) {
		Player killed = e.getEntity();
		if (e.getEntity().getKiller() != null) {
			Player killer = killed.getKiller();

			// Each SPlayer wraps a PlayerFile keyed by that player's name, so the two counts are
			// read and written separately.
			SPlayer skiller = new SPlayer(killer);
			SPlayer skilled = new SPlayer(killed);
			// Add one soul to killer
			skiller.addSouls(1);
			skiller.sendMessage(ConfigMessages.recieve_souls_kill.getMessage().replaceAll("%amount%", String.valueOf(1)));
			
			// Remove one soul from killed
			if (Main.getInstance().getConfig().getBoolean("Config.remove_from_killed") == true) {
				skilled.remove(1);
				skilled.sendMessage(ConfigMessages.removed_soul_due_to_death.getMessage().replaceAll("%amount%", "1"));
			}
		}
	}
}
