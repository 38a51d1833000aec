// Stand-in for the Bukkit API (no registry serves it): only what BF calls, written from those calls.
package org.bukkit;

import java.util.UUID;

public class OfflinePlayer
{
	private final UUID uuid;

	private final String name;

	public OfflinePlayer (UUID uuid, String name)
	{
		this.uuid = uuid;
		this.name = name;
	}

	public UUID getUniqueId () { return uuid; }

	public String getName () { return name; }

	public boolean isOnline ()
	{
		return Bukkit.getPlayer (uuid) != null;
	}
}
