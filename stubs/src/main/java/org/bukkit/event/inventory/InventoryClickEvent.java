// Stand-in for the Bukkit API (no registry serves it): only what BF calls, written from those calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event
{
	private final Player who;

	private final InventoryView view;

	private final int slot, hotbar;

	/** hotbar: the number key pressed, 0 to 8, or -1. */
	public InventoryClickEvent (Player who, InventoryView view, int slot, int hotbar)
	{
		this.who = who;
		this.view = view;
		this.slot = slot;
		this.hotbar = hotbar;
	}

	public Player getWhoClicked () { return who; }

	public InventoryView getView () { return view; }

	public Inventory getInventory () { return view.getTopInventory (); }

	public int getRawSlot () { return slot; }

	public int getHotbarButton () { return hotbar; }

	public ItemStack getCurrentItem () { return view.getItem (slot); }
}
