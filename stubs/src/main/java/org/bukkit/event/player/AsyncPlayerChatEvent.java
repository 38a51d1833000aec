// Stand-in for the Bukkit API (no registry serves it): only what BF calls, written from those calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class AsyncPlayerChatEvent extends Event
{
	private final Player player;

	private final String message;

	public AsyncPlayerChatEvent (Player player, String message)
	{
		this.player = player;
		this.message = message;
	}

	public Player getPlayer () { return player; }

	public String getMessage () { return message; }
}
