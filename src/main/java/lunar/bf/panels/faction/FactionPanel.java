/*
 * The faction menu under ID "09" and sub "f": a player head in slot 12 opens the players panel and
 * a banner in slot 14 opens the faction's roles. The clicked material picks the branch, every
 * click returns true, and update adds nothing.
 */
package lunar.bf.panels.faction;

import java.util.Arrays;

import lunar.bf.data.faction.FactionData;
import lunar.bf.data.faction.PlayerData;
import lunar.bf.items.CustomItem;
import lunar.bf.listeners.Main;
import lunar.bf.panels.Panel;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class FactionPanel extends Panel
{
	public FactionPanel ()
	{
		super (
			"09", Arrays.asList (CustomItem.static_panel),
			"Faction", "f",
			36
		);
	}
	
	
	@Override
	protected void load ()
	{
		inv.setItem (12, CustomItem.create (new ItemStack (Material.PLAYER_HEAD), Main.bf.var.info_color + "Players", null));
		inv.setItem (14, CustomItem.create (new ItemStack (Material.WHITE_BANNER), Main.bf.var.info_color + "Roles", null));
	}
	
	@Override
	protected boolean _handle (
		Material type, Player player,
		PlayerData player_info, FactionData faction_info, int world_index,
		InventoryClickEvent e
	)
	{
		if (type == Material.PLAYER_HEAD) {
			new PlayersPanel ().open (player, player_info, world_index);
		}
		else if (type == Material.WHITE_BANNER) {
			// Sub "f" where ConfigPanel's default-roles entry passes "c"; the test path Faction,
			// Roles, Owners ends by toggling a right on the faction's own first role.
			new RolesPanel ("Roles", "f").open (player, player_info, world_index);
		}
		return true;
	}
	
	
	@Override
	protected boolean update (Player player, PlayerData player_info, FactionData faction_info, int world_index)
	{
		return true;
	}
}
