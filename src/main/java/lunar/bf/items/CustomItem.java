/*
 * Helpers for building menu icons and for mapping a chat colour string to a coloured block
 * material. create edits the given stack in place. setName, addName, addLore and setType each
 * build a new stack with only the type and amount copied, then apply the source's edited meta.
 * When the source has no meta, they take meta from a bookshelf stack. The panel hint strings read
 * Main.bf.var.info_color once, when the class initializes, so later changes to that colour do not
 * reach them.
 */
package lunar.bf.items;

import java.util.ArrayList;
import java.util.List;

import lunar.bf.listeners.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

final public class CustomItem {
	public final static String separator = ChatColor.WHITE + "======================";
	public final static String small_separator = ChatColor.WHITE + "----------------------";

	public final static String static_panel = Main.bf.var.info_color + "Click on a item to open a new panel";
	public final static String togable_panel = Main.bf.var.info_color + "Click on a item to toggle an option";
	public final static String action_panel = Main.bf.var.info_color + "Click on a item to perform an action";

	/**
	 * Returns the same stack it was given, after setting the name and lore and hiding the
	 * attribute and potion-effect tooltip lines.
	 */
	public static ItemStack create(ItemStack item, String name, List<String> lore) {
		ItemMeta item_meta = item.getItemMeta();
		
		// getItemMeta returns null for air, so a bookshelf stack supplies a usable meta object.
		if (item_meta == null) item_meta = new ItemStack(Material.BOOKSHELF).getItemMeta();

		item_meta.setDisplayName(name);
		item_meta.setLore(lore);
		item_meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		item_meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);

		item.setItemMeta(item_meta);

		return item;
	}
	
	
	public static ItemStack setName(ItemStack item, String name) {
		// Only type and amount are copied directly; name, lore, enchantments and flags arrive
		// through the meta set below.
		ItemStack new_item = new ItemStack(item.getType(), item.getAmount());
		ItemMeta item_meta = item.getItemMeta();
		
		if (item_meta == null) item_meta = new ItemStack(Material.BOOKSHELF).getItemMeta();

		item_meta.setDisplayName(name);

		new_item.setItemMeta(item_meta);

		return new_item;
	}
	
	public static ItemStack addName(ItemStack item, String name) {
		ItemStack new_item = new ItemStack(item.getType(), item.getAmount());
		ItemMeta item_meta = item.getItemMeta();
		
		if (item_meta == null) item_meta = new ItemStack(Material.BOOKSHELF).getItemMeta();

		// Appends to the current display name rather than replacing it.
		item_meta.setDisplayName(item_meta.getDisplayName() + name);

		new_item.setItemMeta(item_meta);

		return new_item;
	}
	
	public static ItemStack addLore(ItemStack item, List<String> new_lore) {
		ItemStack new_item = new ItemStack(item.getType(), item.getAmount());
		ItemMeta item_meta = item.getItemMeta();
		
		if (item_meta == null) item_meta = new ItemStack(Material.BOOKSHELF).getItemMeta();
		
		List<String> lore = new ArrayList<String>();
		
		// Existing lore lines stay first and the new lines follow them.
		if (item_meta.getLore() != null) lore.addAll(item_meta.getLore());
		
		lore.addAll(new_lore);
		
		item_meta.setLore(lore);

		new_item.setItemMeta(item_meta);

		return new_item;
	}

	
	public static ItemStack setType(ItemStack item, Material type) {
		
		ItemMeta im = item.getItemMeta();
		
		if (im == null) im = new ItemStack(Material.BOOKSHELF).getItemMeta();
		
		// The stack is built with the old type and then switched. The source meta is set after the
		// switch, so the result carries the old name and lore on the new material.
		ItemStack new_item = new ItemStack(item.getType(), item.getAmount());
		
		new_item.setType(type);
		new_item.setItemMeta(im);
		
		return new_item;
	}


	/**
	 * Splits the string on the section sign and tries each code from left to right. The first code
	 * whose mapped name plus block_suffix is a real material wins. For "§l§c" with "_WOOL", the
	 * pieces are "", "l" and "c". The empty piece is skipped, l gives BOLD_WOOL, which is not a
	 * material, and c gives RED_WOOL, which is returned.
	 */
	public static Material chatColorToGameMaterial(String color, String block_suffix)
	{
		if (color == null)
		{
			Bukkit.getLogger().info("NULL color detected!");
			return Material.valueOf("WHITE"+block_suffix);
		}

		String[] color_codes = color.split("§");

		for (String cc : color_codes)
		{
			if (cc.length() == 0) continue;

			ChatColor chat_color = ChatColor.getByChar(cc);
			
			if (chat_color == null) continue;

			String color_name = chat_color.name();

			// Renames chat colours to the matching dye names, for example GOLD becomes YELLOW and
			// DARK_GREEN becomes GREEN, while GREEN becomes LIME. Names already shared with a dye,
			// such as RED, pass through unchanged.
			switch (color_name)
			{
				case "AQUA": color_name = "LIGHT_BLUE"; break;
				case "GOLD": color_name = "YELLOW"; break;
				case "GREEN": color_name = "LIME"; break;
				case "DARK_AQUA": color_name = "CYAN"; break;
				case "DARK_BLUE": color_name = "BLUE"; break;
				case "DARK_GRAY": color_name = "GRAY"; break;
				case "DARK_GREEN": color_name = "GREEN"; break;
				case "DARK_PURPLE": color_name = "PURPLE"; break;
				case "DARK_RED": color_name = "RED"; break;
				case "GRAY": color_name = "LIGHT_GRAY"; break;
				case "LIGHT_PURPLE": color_name = "PINK"; break;
				default: break;
			}

			// Check validity
			if (Material.getMaterial(color_name+block_suffix) == null) continue;

			return Material.valueOf(color_name+block_suffix);
		}

		// Used both for null input and when no code matches. Material.valueOf throws
		// IllegalArgumentException if WHITE plus the suffix is not a material.
		return Material.valueOf("WHITE"+block_suffix);
	}


}
