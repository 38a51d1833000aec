// Stand-in for the Bukkit API (no registry serves it): only what BF calls, written from those calls.
package org.bukkit.enchantments;

public class Enchantment
{
	public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment ();
}
