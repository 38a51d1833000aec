/*
 * Lists the plugin's block protections as a paged inventory grid and routes clicks on it. update
 * fills up to 21 slots per page from Main.bf.blocks_prot, naming each item after its protection
 * and describing it by its block and entity names. When the page has room, update also adds a
 * stone-button create item. _handle reads a clicked item's name back into
 * player_info.block_prot_id and opens that protection's info panel. Otherwise it reopens the last
 * panel, or starts chat capture 5 when the create button is clicked.
 */
package lunar.bf.panels.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lunar.bf.data.faction.FactionData;
import lunar.bf.data.faction.PlayerData;
import lunar.bf.data.general.BlockProt;
import lunar.bf.items.CustomItem;
import lunar.bf.listeners.Main;
import lunar.bf.panels.Panel;
import lunar.bf.panels.info.BlockProtInfoPanel;
import lunar.bf.smiths.MSmith;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class BlockProtPanel extends Panel
{
	public BlockProtPanel ()
	{
		super(
			"36", Arrays.asList (CustomItem.static_panel),
			"Block Protections", "c",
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
		// The stone button is the create item from update; block_prot_id is cleared before chat
		// capture 5 begins.
		if (type == Material.STONE_BUTTON) {
			player_info.block_prot_id = "";
			player_info.catchChat (player, 5, "the name of the block protection");
			return true;
		}
		
		
		ItemStack item = e.getInventory ().getItem (e.getRawSlot ());
		// A click on an empty slot returns to the previously open panel.
		if (item == null) {
			player_info.last_panel.open (player, player_info, world_index);
			return true;
		}
		
		
		// For a display name such as "§bFarm", splitting on § gives ["", "bFarm"], and dropping
		// the first character of the last part leaves "Farm".
		String[] name_parts = item.getItemMeta ().getDisplayName ().split ("§");
		player_info.block_prot_id = name_parts [name_parts.length - 1].substring (1);
		
		BlockProt prot = new BlockProt (player_info.block_prot_id).isContained ();
		if (prot == null) {
			player_info.last_panel.open (player, player_info, world_index);
			return true;
		}
		
		
		new BlockProtInfoPanel (prot.name + " -").open (player, player_info, world_index);
		return true;
	}
	
	
	@Override
	protected boolean update (Player player, PlayerData player_info, FactionData faction_info, int world_index)
	{
		// bounds[0] is the exclusive end index of the protections shown on the current page, which
		// holds up to 21 entries.
		int[] bounds = expandable (player_info, Main.bf.blocks_prot.size ());
		
		
		// Slots fill from 10 and jump from 17 to 19 and from 26 to 28, skipping the border
		// columns, so a page's 21 items take slots 10-16, 19-25 and 28-34.
		int i = 10;
		// Page p starts at entry p * 21, e.g. page 1 starts at index 21.
		for (int r = player_info.last_panel.page * 21; r < bounds [0]; r ++) {
			if ((i + 1) % 9 == 0) {
				i += 2;
			}
			BlockProt prot = Main.bf.blocks_prot.get (r);
			
			
			Material m = Material.BOOKSHELF;
			// A protection whose first block is a stone button gets a bookshelf icon, so a click
			// on it is not taken for the create item in _handle.
			if (prot.blocks.size () != 0 && prot.blocks.get (0) != Material.STONE_BUTTON) {
				m = prot.blocks.get (0);
			}
			
			
			List <String> blocks = new ArrayList <> (), entities = new ArrayList <> ();
			for (Material type : prot.blocks) {
				blocks.add (type.name ());
			}
			for (EntityType type : prot.entities) {
				entities.add (type.name ());
				
			}
			List <String> desc = new ArrayList <> (Arrays.asList (CustomItem.separator));
			desc.addAll (MSmith.dividedString (player_info, blocks, Main.bf.var.info_color + "Blocks:", true));
			desc.addAll (MSmith.dividedString (player_info, entities, Main.bf.var.info_color + "Entities:", true));
			
			inv.setItem (i ++, CustomItem.create (
				new ItemStack (m), Main.bf.var.info_color + prot.name,
				desc
			));
		}
		
		
		// add new block protection item
		if (bounds [0] != (player_info.last_panel.page + 1) * 21) {
			// Same border skip as in the loop, so the create button lands in the slot right after
			// the last protection, and only on a page that is not full.
			if ((i + 1) % 9 == 0) {
				i += 2;
			}
			inv.setItem (i, CustomItem.create (
				new ItemStack (Material.STONE_BUTTON), ChatColor.GREEN + "Create a new" + ChatColor.WHITE + " Block Protection",
				null
			));
		}
		
		return true;
	}
}
