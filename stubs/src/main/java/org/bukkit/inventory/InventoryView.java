// Stand-in for the Bukkit API (no registry serves it): only what BF calls, written from those calls.
package org.bukkit.inventory;

/** The open panel only; the player's own inventory below it is not kept. */
public class InventoryView
{
	private final Inventory top;

	public InventoryView (Inventory top) { this.top = top; }

	public Inventory getTopInventory () { return top; }

	public String getTitle () { return top.getTitle (); }

	public ItemStack getItem (int slot) { return top.getItem (slot); }

	public void setItem (int slot, ItemStack item) { top.setItem (slot, item); }
}
