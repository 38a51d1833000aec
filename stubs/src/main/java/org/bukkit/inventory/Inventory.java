// Stand-in for the Bukkit API (no registry serves it): only what BF calls, written from those calls.
package org.bukkit.inventory;

public class Inventory
{
	private final ItemStack[] items;

	private final String title;

	public Inventory (int size, String title)
	{
		items = new ItemStack[size];
		this.title = title;
	}

	public int getSize () { return items.length; }

	public String getTitle () { return title; }

	/** Null for an empty slot or one outside the inventory. */
	public ItemStack getItem (int slot)
	{
		return slot >= 0 && slot < items.length ? items[slot] : null;
	}

	public void setItem (int slot, ItemStack item) { items[slot] = item; }
}
