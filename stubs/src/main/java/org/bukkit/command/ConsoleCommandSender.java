// Stand-in for the Bukkit API, not the real one: only what the plug-in calls.
package org.bukkit.command;

import java.io.PrintStream;

import org.bukkit.ChatColor;

/** Prints each message as plain text, colour codes stripped. */
public class ConsoleCommandSender implements CommandSender {

	private final PrintStream out;

	public ConsoleCommandSender(PrintStream out) {
		this.out = out;
	}

	@Override
	public void sendMessage(String message) {
		out.println(ChatColor.stripColor(message));
	}
}
