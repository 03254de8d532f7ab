// Stand-in for the Bukkit server API: the server console.
package org.bukkit.command;

import java.io.PrintStream;

public class ConsoleCommandSender extends CommandSender {

	public ConsoleCommandSender(PrintStream out) {
		super("console", out);
	}

}
