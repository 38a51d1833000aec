// Stand-in for the Bukkit API (no registry serves it): only what BF calls, written from those calls.
package org.bukkit.command;

public interface CommandExecutor
{
	boolean onCommand (CommandSender sender, Command command, String label, String[] args);
}
