// Stand-in for the Bukkit API (no registry serves it): only what BF calls, written from those calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

import standin.StandInServer;

/** An online player of the stand-in server; what he is sent is kept in messages. */
public class Player extends OfflinePlayer implements CommandSender
{
	public final List<String> messages = new ArrayList<>();

	private Location loc;

	private String list_name;

	private InventoryView view;

	public Player (UUID uuid, String name, Location loc)
	{
		super (uuid, name);
		this.loc = loc;
		list_name = name;
	}

	public Location getLocation () { return loc.clone (); }

	public World getWorld () { return loc.getWorld (); }

	public boolean teleport (Location loc)
	{
		this.loc = loc.clone ();
		return true;
	}

	@Override
	public void sendMessage (String msg)
	{
		messages.add (msg);
		StandInServer.current.print (getName (), msg);
	}

	/** Operators hold every permission, others none. */
	@Override
	public boolean hasPermission (String permission)
	{
		return StandInServer.current.ops.contains (getName ().toLowerCase ());
	}

	public String getPlayerListName () { return list_name; }

	public void setPlayerListName (String name) { list_name = name; }

	public InventoryView openInventory (Inventory inv)
	{
		view = new InventoryView (inv);
		StandInServer.current.printPanel (this, inv);
		return view;
	}

	/** Null when no panel is open. */
	public InventoryView getOpenInventory () { return view; }

	public void closeInventory () { view = null; }

	public boolean performCommand (String line)
	{
		return StandInServer.current.command (this, "/" + line);
	}

	/** Nothing draws particles here. */
	public void spawnParticle (Particle particle, Location loc, int count) { }

	public Spigot spigot () { return new Spigot (); }

	public class Spigot
	{
		public void sendMessage (BaseComponent component)
		{
			String link = component.getClickEvent () == null ? "" : " <" + component.getClickEvent ().getValue () + ">";
			Player.this.sendMessage (component.toPlainText () + link);
		}
	}
}
