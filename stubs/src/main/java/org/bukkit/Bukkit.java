// Stand-in for the Bukkit API (no registry serves it): only what BF calls, written from those calls.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import standin.StandInServer;

/** Answers from the running stand-in server. */
public final class Bukkit
{
	static StandInServer server () { return StandInServer.current; }

	public static World getWorld (UUID uid)
	{
		return server ().world.getUID ().equals (uid) ? server ().world : null;
	}

	public static World getWorld (String name)
	{
		return server ().world.getName ().equals (name) ? server ().world : null;
	}

	public static Player getPlayer (UUID uuid)
	{
		return server ().players.values ().stream ().filter (p -> p.getUniqueId ().equals (uuid)).findFirst ().orElse (null);
	}

	/** The online player of that name in any case, or null. */
	public static Player getPlayer (String name)
	{
		return server ().players.get (name.toLowerCase ());
	}

	public static OfflinePlayer getOfflinePlayer (UUID uuid)
	{
		Player player = getPlayer (uuid);
		return player != null ? player : new OfflinePlayer (uuid, server ().names.get (uuid));
	}

	public static Collection<Player> getOnlinePlayers () { return server ().players.values (); }

	public static Inventory createInventory (InventoryHolder owner, int size, String title) { return new Inventory (size, title); }

	public static Logger getLogger () { return Logger.getLogger ("Server"); }

	public static BukkitScheduler getScheduler () { return server ().scheduler; }

	public static PluginManager getPluginManager () { return server ().plugins; }
}
