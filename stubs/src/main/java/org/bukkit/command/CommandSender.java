// Stand-in for the Bukkit API (no registry serves it): only what BF calls, written from those calls.
package org.bukkit.command;

public interface CommandSender
{
	void sendMessage (String msg);

	boolean hasPermission (String permission);
}
