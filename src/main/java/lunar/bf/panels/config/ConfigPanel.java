/*
 * The config menu under ID "05" and sub "c": bricks in slot 12 open the block-protection panel,
 * and a banner in slot 14 opens the roles panel titled for the default faction. The clicked
 * material picks the branch, update draws nothing more, and every click returns true.
 */
package lunar.bf.panels.config;

import java.util.Arrays;

import lunar.bf.data.faction.FactionData;
import lunar.bf.data.faction.PlayerData;
import lunar.bf.items.CustomItem;
import lunar.bf.listeners.Main;
import lunar.bf.panels.Panel;
import lunar.bf.panels.faction.RolesPanel;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class ConfigPanel extends Panel
{
	public ConfigPanel ()
	{
		super (
			"05", Arrays.asList (CustomItem.static_panel),
			"Config", "c",
			36
		);
	}
	
	
	@Override
	protected void load ()
	{
		inv.setItem (12, CustomItem.create (new ItemStack (Material.BRICKS), Main.bf.var.info_color + "Block protections", null));
		inv.setItem (14, CustomItem.create (new ItemStack (Material.WHITE_BANNER), Main.bf.var.info_color + "Default faction roles", null));
	}
	
	@Override
	protected boolean _handle (
		Material type, Player player,
		PlayerData player_info, FactionData faction_info, int world_index,
		InventoryClickEvent e
	)
	{
		if (type == Material.BRICKS) {
			new BlockProtPanel ().open (player, player_info, world_index);
		}
		else if (type == Material.WHITE_BANNER) {
			// Sub "c" here, where FactionPanel passes "f" for a faction's own roles; the same
			// RolesPanel class serves both.
			new RolesPanel ("Default Faction Roles", "c").open (player, player_info, world_index);
		}
		return true;
	}
	
	
	@Override
	protected boolean update (Player player, PlayerData player_info, FactionData faction_info, int world_index)
	{
		return true;
	}
}
