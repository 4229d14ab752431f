package me.SpeedPotion.SpeedSouls.Utils;

public class TextUtils {

	/**
	 * The arrow that starts each message to a player.
	 */
	public static String getArrow() {
		return "\u00BB";
	}
}
