// Stand-in for the Bukkit API (no registry serves it): only what BF calls, written from those calls.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack
{
	private Material type;

	private int amount;

	private ItemMeta meta;

	public ItemStack (Material type) { this (type, 1); }

	public ItemStack (Material type, int amount)
	{
		this.type = type;
		this.amount = amount;
	}

	public Material getType () { return type; }

	public void setType (Material type) { this.type = type; }

	public int getAmount () { return amount; }

	/** A copy, as in Bukkit; air has none. */
	public ItemMeta getItemMeta ()
	{
		if (meta != null) return meta.clone ();
		return type == Material.AIR ? null : type == Material.PLAYER_HEAD ? new SkullMeta () : new ItemMeta ();
	}

	public boolean setItemMeta (ItemMeta meta)
	{
		this.meta = meta == null ? null : meta.clone ();
		return true;
	}

	/** The glow is not kept. */
	public void addUnsafeEnchantment (Enchantment enchantment, int level) { }

	/**
	 * Unlike Bukkit, which nests item meta under a "meta" key and leaves out an amount of 1, this
	 * stub always writes the amount and puts only the name and lore at the top level.
	 */
	public Map<String, Object> serialize ()
	{
		Map<String, Object> map = new LinkedHashMap<>();
		map.put ("type", type.name ());
		map.put ("amount", amount);
		if (meta != null) map.put ("name", meta.getDisplayName ());
		if (meta != null && meta.getLore () != null) map.put ("lore", meta.getLore ());
		return map;
	}

	@SuppressWarnings("unchecked")
	public static ItemStack deserialize (Map<String, Object> map)
	{
		ItemStack item = new ItemStack (Material.valueOf ((String) map.get ("type")), (Integer) map.get ("amount"));
		if (map.containsKey ("name"))
		{
			ItemMeta meta = item.getItemMeta ();
			meta.setDisplayName ((String) map.get ("name"));
			meta.setLore ((List<String>) map.get ("lore"));
			item.setItemMeta (meta);
		}
		return item;
	}
}
