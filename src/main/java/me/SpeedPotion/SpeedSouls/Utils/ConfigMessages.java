/*
 * Holds chat texts read from the plugin config, one constant per key under Messages, with each
 * constant named after its key. Each constant reads its text once, when the enum is first used, so
 * Main.getInstance() must already return the plugin by then, and later config changes are not seen
 * by getMessage. Callers fill placeholders such as %amount% and %item% with replaceAll.
 */
package me.SpeedPotion.SpeedSouls.Utils;

import me.SpeedPotion.SpeedSouls.Main;

public enum ConfigMessages {

	not_enough_souls(Main.getInstance().getConfig().getString("Messages.not_enough_souls")),
	redeem_souls(Main.getInstance().getConfig().getString("Messages.redeem_souls")),
	recieve_souls_kill(Main.getInstance().getConfig().getString("Messages.recieve_souls_kill")),
	give_souls_admin(Main.getInstance().getConfig().getString("Messages.give_souls_admin")),
	no_permission(Main.getInstance().getConfig().getString("Messages.no_permission")),
	take_souls(Main.getInstance().getConfig().getString("Messages.take_souls")),
	get_souls(Main.getInstance().getConfig().getString("Messages.get_souls")),
	get_player_souls(Main.getInstance().getConfig().getString("Messages.get_player_souls")),
	removed_soul_due_to_death(Main.getInstance().getConfig().getString("Messages.removed_soul_due_to_death")),
	lucky_soul_armor(Main.getInstance().getConfig().getString("Messages.lucky_soul_armor")),
	lucky_soul_sword_and_axe(Main.getInstance().getConfig().getString("Messages.lucky_soul_sword_and_axe")),
	incorrect_itemtype(Main.getInstance().getConfig().getString("Messages.incorrect_itemtype")),
	soul_lore(Main.getInstance().getConfig().getString("Messages.soul_lore")),
	item_got_destoyed(Main.getInstance().getConfig().getString("Messages.item_got_destoyed"));

	/**
	 * Stored text, which may hold & colour codes that SPlayer.sendMessage translates.
	 */
	private String message;

	ConfigMessages(String string) {
		this.message = string;
	}

	public String getMessage() {
		return message;
	}
}
