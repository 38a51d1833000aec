// Stand-in for the Bukkit API (no registry serves it): only what BF calls, written from those calls.
package org.bukkit.inventory;

public enum ItemFlag
{
	HIDE_ATTRIBUTES, HIDE_POTION_EFFECTS, HIDE_ENCHANTS
}
