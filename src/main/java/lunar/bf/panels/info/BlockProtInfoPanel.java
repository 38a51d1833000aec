/*
 * Shows and edits the block protection whose id is in player_info.block_prot_id. update lays its
 * blocks, then its entities as eggs, over a grid of 21 slots a page, plus an emerald and a name
 * tag; _handle turns those two into chat prompts and any other item click into a removal, then
 * reopens last_panel to redraw. Both return false when no protection matches the id.
 */
package lunar.bf.panels.info;

import java.util.Arrays;

import lunar.bf.data.faction.FactionData;
import lunar.bf.data.faction.PlayerData;
import lunar.bf.data.general.BlockProt;
import lunar.bf.items.CustomItem;
import lunar.bf.listeners.Main;
import lunar.bf.panels.Panel;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The blocks and entities (eggs) of the protection block_prot_id names; a click removes one. The
 * add and rename items ask in chat.
 */
public class BlockProtInfoPanel extends Panel
{
	public BlockProtInfoPanel (String title)
	{
		super (
			"37", Arrays.asList (CustomItem.action_panel),
			title, "c",
			36
		);
	}
	
	
	@Override
	protected void load () { }
	
	@Override
	protected boolean _handle (
		Material type, Player player,
		PlayerData player_info, FactionData faction_info, int world_index,
		InventoryClickEvent e
	)
	{
		BlockProt prot = new BlockProt (player_info.block_prot_id).isContained ();
		if (prot == null) {
			return false;
		}
		
		int slot = e.getRawSlot (), size = e.getInventory ().getSize ();
		// Slot and material must both match: the emerald at size - 3 asks for a name to add, the
		// name tag at size - 2 for a new name.
		if (slot == size - 3 && type == Material.EMERALD) {
			player_info.catchChat (player, 6, "a block or entity name");
			return true;
		}
		if (slot == size - 2 && type == Material.NAME_TAG) {
			player_info.catchChat (player, 5, "the new name of the block protection");
			return true;
		}
		
		ItemStack item = e.getInventory ().getItem (slot);
		if (item != null && type == Material.EGG) {
			// An egg's name holds the entity type: "§fZOMBIE" splits at § into "" and "fZOMBIE",
			// and dropping the colour letter leaves "ZOMBIE".
			String[] name_parts = item.getItemMeta ().getDisplayName ().split ("§");
			prot.entities.remove (EntityType.valueOf (name_parts [name_parts.length - 1].substring (1)));
		}
		else if (item != null) {
			// Other items remove their material from blocks; nothing changes when it is not
			// listed.
			prot.blocks.remove (type);
		}
		
		player_info.last_panel.open (player, player_info, world_index);
		return true;
	}
	
	
	@Override
	protected boolean update (Player player, PlayerData player_info, FactionData faction_info, int world_index)
	{
		BlockProt prot = new BlockProt (player_info.block_prot_id).isContained ();
		if (prot == null) {
			return false;
		}
		
		int[] bounds = expandable (player_info, prot.blocks.size () + prot.entities.size ());
		
		int i = 10;
		// Paging starts at page * 21; from slot 10, a step onto the last column (17, 26) jumps two
		// to the next row's second slot, so a full page fills 10-16, 19-25 and 28-34.
		for (int r = player_info.last_panel.page * 21; r < bounds [0]; r ++) {
			if ((i + 1) % 9 == 0) {
				i += 2;
			}
			boolean block = r < prot.blocks.size ();
			// Index r runs over blocks first, then entities: with blocks [STONE, BRICKS] and
			// entities [ZOMBIE], r = 2 is the egg for ZOMBIE.
			String name = block ? prot.blocks.get (r).name () : prot.entities.get (r - prot.blocks.size ()).name ();
			inv.setItem (i ++, CustomItem.create (new ItemStack (block ? prot.blocks.get (r) : Material.EGG), ChatColor.WHITE + name, null));
		}
		
		inv.setItem (inv.getSize () - 3, CustomItem.create (new ItemStack (Material.EMERALD), ChatColor.GREEN + "Add a block or entity", null));
		inv.setItem (inv.getSize () - 2, CustomItem.create (new ItemStack (Material.NAME_TAG), Main.bf.var.info_color + "Rename", null));
		return true;
	}
}
