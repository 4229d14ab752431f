/*
 * Gives each first-time player a stored soul count of zero when they join, and leaves the counts
 * of returning players as they are.
 */
package me.SpeedPotion.SpeedSouls.Events.PlayerEvents;

import me.SpeedPotion.SpeedSouls.Player.SPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerEventJoin implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		if (e.getPlayer().hasPlayedBefore() == false) {
			Player joined = e.getPlayer();
			SPlayer splayer = new SPlayer(joined);
			splayer.getFile().setConfigValue("souls", 0);
		}
	}
}
