/*
 * Handles the souls command for console and players. The console may add or remove souls for an
 * online player. Players can view soul counts, redeem souls onto the held item, and, with
 * permissions, add or remove souls for others. Each branch wraps its target in a new SPlayer, then
 * checks permission, presence and that the amount passes Utils.isInteger before changing the count
 * and replying through ConfigMessages templates.
 */
package me.SpeedPotion.SpeedSouls.Commands;

import me.SpeedPotion.SpeedSouls.Main;
import me.SpeedPotion.SpeedSouls.Player.SPlayer;
import me.SpeedPotion.SpeedSouls.Utils.ConfigMessages;
import me.SpeedPotion.SpeedSouls.Utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SoulCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
		// The command name is compared case-insensitively; for any other name nothing runs and the
		// method still returns true.
		if (cmd.getName().equalsIgnoreCase("souls")) {
			
			
			// Console sender
			if (!(sender instanceof Player)) {
					// The console needs at least three arguments and any extra ones are ignored. A
					// first word other than add or remove does nothing, and the console gets no
					// confirmation either way.
					if (args.length >= 3) {
						// Add Souls from console
						if (args[0].equalsIgnoreCase("add")) {
							// Integer.valueOf is reached only after the target is found by
							// Bukkit.getPlayer and Utils.isInteger accepts the amount.
							if (Bukkit.getPlayer(args[1]) != null) {
								if (Utils.isInteger(args[2])) {
									SPlayer sPlayer = new SPlayer(args[1]);
									sPlayer.addSouls(Integer.valueOf(args[2]));
								}
							}
						}
						// Remove Souls from console
						if (args[0].equalsIgnoreCase("remove")) {
							if (Bukkit.getPlayer(args[1]) != null) {
								if (Utils.isInteger(args[2])) {
									SPlayer sPlayer = new SPlayer(args[1]);
									sPlayer.remove(Integer.valueOf(args[2]));
								}
							}
						}
					} else {
						// Send help
						Utils.sendConsoleHelp();
					}
				
			} 
			// Player sender
			else {
				Player p = (Player)sender;
				// A fresh SPlayer wraps the sender on every call; the argument-count checks below
				// are separate ifs, but each matches a different count.
				SPlayer sPlayer = new SPlayer(p);
				
				if (args.length == 0) {
					sPlayer.sendCommandHelp();
				}
				
				// With souls.check and a different name, online players are searched by name
				// ignoring case, and nothing is sent if no one matches. Without the permission, or
				// when naming oneself, the sender's own count is shown.
				if (args.length == 1) {
					
					if (sPlayer.hasPermission("souls.check")) {
						if (!sPlayer.getName().equalsIgnoreCase(args[0])) {
							boolean cansend = false;
							SPlayer getplayer = null;
							// getplayer is set only together with cansend, so getSouls below runs
							// only on a found player.
							for (Player online : Bukkit.getServer().getOnlinePlayers()) {
								if (online.getName().equalsIgnoreCase(args[0])) {
									getplayer = new SPlayer(args[0]);
									cansend = true;
								}
							}
							if (cansend) {
								sPlayer.sendMessage(ConfigMessages.get_player_souls.getMessage().replaceAll("%player%", args[0]).replaceAll("%amount%", getplayer.getSouls().toString()));
							}
						} else {
							sPlayer.sendMessage(ConfigMessages.get_souls.getMessage().replaceAll("%amount%",sPlayer.getSouls().toString()));
						}
					} else {
						sPlayer.sendMessage(ConfigMessages.get_souls.getMessage().replaceAll("%amount%",sPlayer.getSouls().toString()));
					}
					
					
					
				}
			
				if (args.length == 2) {
					// Redeem command
					if (args[0].equalsIgnoreCase("redeem")) {
						// Checks run in order: permission, integer amount, enough souls, a
						// non-null held item, then Utils.ItemAllowed. A non-integer amount sends
						// nothing. For example, with 40 souls, /souls redeem 50 gets
						// not_enough_souls.
						if (sPlayer.hasPermission("souls.redeem")) {
							// is int?
							if (Utils.isInteger(args[1])) {
								// Player has enough souls?
								if (sPlayer.getSouls() >= Integer.valueOf(args[1])) {
									// has item in hand?
									if (p.getItemInHand() != null) {
										// item allowed?
										if (Utils.ItemAllowed(p.getItemInHand())) {
											// can destroy items config check
											if (Main.getInstance().getConfig().getBoolean("Config.can_destroy_item")) {
												// Check to see if item gets destroyed
												if (!Utils.DestroyItem()) {
													// This branch runs only when DestroyItem() returns
													// false; when it returns true, the souls are spent
													// and the held item is gone.
													String it = p.getItemInHand().getType().name().toLowerCase();
													String ItemType = Utils.capitalizeFirstLetter(it);
													String amount = args[1];
													// Souls go onto the held item before they are taken
													// from the player, and the raw argument text fills
													// %amount%.
													Utils.RedeemSouls(Integer.valueOf(amount), p.getItemInHand());
													sPlayer.remove(Integer.valueOf(amount));
													sPlayer.sendMessage(ConfigMessages.redeem_souls.getMessage().replaceAll("%amount%", amount).replaceAll("%item%", ItemType));
												} 
												// item got destroyed
												else {
													// The requested souls are still removed and the hand
													// is emptied.
													sPlayer.remove(Integer.valueOf(args[1]));
													p.setItemInHand(null);
													sPlayer.sendMessage(ConfigMessages.item_got_destoyed.getMessage());
												}
											} else {
												// With can_destroy_item off, the item is never at
												// risk.
												String it = p.getItemInHand().getType().name().toLowerCase();
												String ItemType = Utils.capitalizeFirstLetter(it);
												String amount = args[1];
												Utils.RedeemSouls(Integer.valueOf(amount),p.getItemInHand());
												sPlayer.remove(Integer.valueOf(amount));
												sPlayer.sendMessage(ConfigMessages.redeem_souls.getMessage().replaceAll("%amount%", amount).replaceAll("%item%", ItemType));
											}
										} 
										// item not allowed
										else {
											sPlayer.sendMessage(ConfigMessages.incorrect_itemtype.getMessage());
										}
									}
								}
								// player does not have enough souls
								else {
									sPlayer.sendMessage(ConfigMessages.not_enough_souls.getMessage());
								}
							}
						} 
						// No permision
						else {
							sPlayer.sendMessage(ConfigMessages.no_permission.getMessage());
						}
					} 
					// Not correct commands
					else {
						sPlayer.sendCommandHelp();
					}
				}
				
				// Add and remove are separate checks, so another first word does nothing. A
				// missing target or a non-integer amount gets no reply.
				if (args.length == 3) {
					// Add Souls
					if (args[0].equalsIgnoreCase("add")) {
						if (sPlayer.hasPermission("souls.add")) {
							if (Bukkit.getPlayer(args[1]) != null) {
								// If int
								if (Utils.isInteger(args[2])) {
									SPlayer giveplayer = new SPlayer(args[1]);
									giveplayer.addSouls(Integer.valueOf(args[2]));
									sPlayer.sendMessage(ConfigMessages.give_souls_admin.getMessage().replaceAll("%amount%",args[2]).replaceAll("%player%", args[1]));
								}
							}
						} else {
							sPlayer.sendMessage(ConfigMessages.no_permission.getMessage());
						}
					} 
					// Remove Souls
					if (args[0].equalsIgnoreCase("remove")) {
						if (sPlayer.hasPermission("souls.remove")) {
							if (Bukkit.getPlayer(args[1]) != null) {
								// If int
								if (Utils.isInteger(args[2])) {
									SPlayer removeplayer = new SPlayer(args[1]);
									removeplayer.remove(Integer.valueOf(args[2]));
									sPlayer.sendMessage(ConfigMessages.take_souls.getMessage().replaceAll("%amount%", args[2]).replaceAll("%player%", args[1]));
								}
							}
						} else {
							sPlayer.sendMessage(ConfigMessages.no_permission.getMessage());
						}
					}
				} else if (args.length > 3) {
					sPlayer.sendCommandHelp();
				}
				
			}
			
		}

		// Always true: each branch sends its own reply or help, so Bukkit adds no usage text.
		return true;
	}

}
