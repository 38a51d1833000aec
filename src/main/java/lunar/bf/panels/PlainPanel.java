package lunar.bf.panels;

import java.util.Arrays;

import lunar.bf.data.faction.FactionData;
import lunar.bf.data.faction.PlayerData;
import lunar.bf.items.CustomItem;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * A panel that no flow of this build opens; Panels.get rebuilds it by its ID for Go back. It has
 * no items of its own.
 */
public abstract class PlainPanel extends Panel
{
	protected PlainPanel (String ID, String top, String subtitle)
	{
		super (ID, Arrays.asList (CustomItem.static_panel), top, subtitle, 36);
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
		return true;
	}
	
	
	@Override
	protected boolean update (Player player, PlayerData player_info, FactionData faction_info, int world_index)
	{
		return true;
	}
}
