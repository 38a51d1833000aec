// Stand-in for the Bukkit API (no registry serves it): only what BF calls, written from those calls.
package org.bukkit.inventory.meta;

import org.bukkit.OfflinePlayer;

/** The owner only draws the head's face, which nobody sees here. */
public class SkullMeta extends ItemMeta
{
	public boolean setOwningPlayer (OfflinePlayer owner) { return true; }
}
