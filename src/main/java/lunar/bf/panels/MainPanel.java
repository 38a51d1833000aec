/*
 * Builds the root menu: a banner in slot 12 opens the faction panel and a command block in slot 14
 * opens the config panel. _handle picks the branch by the clicked item's material alone, so any
 * other banner or command block in this inventory leads to the same place. update adds nothing, so
 * the menu shows only what load placed.
 */
package lunar.bf.panels;

import java.util.Arrays;

import lunar.bf.data.faction.FactionData;
import lunar.bf.data.faction.PlayerData;
import lunar.bf.items.CustomItem;
import lunar.bf.listeners.Main;
import lunar.bf.panels.config.ConfigPanel;
import lunar.bf.panels.faction.FactionPanel;
import lunar.bf.smiths.MSmith;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class MainPanel extends Panel
{
	public MainPanel ()
	{
		// The root panel goes under ID "00" with an empty sub, unlike the "c" and "f" subs of the
		// panels it leads to.
		super (
			"00", Arrays.asList (CustomItem.static_panel),
			"Main Menu", "",
			36
		);
	}
	
	
	@Override
	protected void load ()
	{
		inv.setItem (12, CustomItem.create (new ItemStack (Material.WHITE_BANNER), Main.bf.var.info_color + "Faction", null));
		inv.setItem (14, CustomItem.create (new ItemStack (Material.COMMAND_BLOCK), ChatColor.RED + "Config", null));
	}
	
	@Override
	protected boolean _handle (
		Material type, Player player,
		PlayerData player_info, FactionData faction_info, int world_index,
		InventoryClickEvent e
	)
	{
		if (type == Material.WHITE_BANNER) {
			// The faction panels show other_faction, here the player's own faction; without one
			// it is null and the "f" guard of open() warns.
			player_info.other_faction = MSmith.get (Main.bf.factions, player_info.faction_id, 0);
			new FactionPanel ().open (player, player_info, world_index);
		}
		else if (type == Material.COMMAND_BLOCK) {
			new ConfigPanel ().open (player, player_info, world_index);
		}
		// Returns true for every click, including one on neither item, which then opens nothing.
		return true;
	}
	
	
	@Override
	protected boolean update (Player player, PlayerData player_info, FactionData faction_info, int world_index)
	{
		return true;
	}
}
