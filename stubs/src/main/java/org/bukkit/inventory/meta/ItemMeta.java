// Stand-in for the Bukkit API (no registry serves it): only what BF calls, written from those calls.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemFlag;

public class ItemMeta implements Cloneable
{
	private String name;

	private List<String> lore;

	/** "" when no name is set. */
	public String getDisplayName () { return name == null ? "" : name; }

	public void setDisplayName (String name) { this.name = name; }

	public List<String> getLore () { return lore == null ? null : new ArrayList<>(lore); }

	public void setLore (List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

	/** Flags only hide tooltips, which nobody sees here. */
	public void addItemFlags (ItemFlag... flags) { }

	@Override
	public ItemMeta clone ()
	{
		try
		{
			return (ItemMeta) super.clone ();
		}
		catch (CloneNotSupportedException e)
		{
			throw new AssertionError (e);
		}
	}
}
