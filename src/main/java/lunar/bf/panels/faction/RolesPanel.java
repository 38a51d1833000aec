package lunar.bf.panels.faction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lunar.bf.data.faction.FactionData;
import lunar.bf.data.faction.PlayerData;
import lunar.bf.data.faction.RoleData;
import lunar.bf.items.CustomItem;
import lunar.bf.listeners.Main;
import lunar.bf.panels.Panel;
import lunar.bf.panels.info.RoleInfoPanel;
import lunar.bf.smiths.MSmith;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class RolesPanel extends Panel
{
	public RolesPanel (String title, String sub)
	{
		super(
			"13", Arrays.asList (
				Main.bf.var.info_color + "When a player joins a faction, he will join the role with the" + ChatColor.WHITE + " highest " +
				Main.bf.var.info_color + "number",
				
				Main.bf.var.info_color + "Press the" + ChatColor.WHITE + " 1-9 keys " + Main.bf.var.info_color +
				"on a" + ChatColor.WHITE + " role " + Main.bf.var.info_color + "to switch it with the determined numbered role",
				
				Main.bf.var.info_color + "Click on a role to edit it, requires" + ChatColor.WHITE + " 'role_management' " + Main.bf.var.info_color + "permission"
			),
			title, sub,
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
		// With sub "c" the panel edits the default faction instead of the clicker's own.
		if (player_info.last_panel.sub.equals ("c")) {
			faction_info = Main.bf.default_faction;
		}
		
		if (faction_info == null) {
			return false;
		}
		
		
		
		InventoryView view = player.getOpenInventory ();
		
		int slot = e.getRawSlot (),
			hotbar = e.getHotbarButton ();
		
		
		// if no hotbar button is clicked
		if (hotbar == -1) {
			// The chat-capture mode depends on which faction the new role is created in: 3 for sub
			// "c", 2 for "f".
			int chat_input = 3;
			// check the origin panel
			if (player_info.last_panel.sub.equals ("f")) {
				chat_input = 2;
			}
			
			// if the player clicked onto the create a new role button
			if (type == Material.STONE_BUTTON) {
				player_info.catchChat (player, chat_input, "the new role name!");
				return true;
			}
			
			// if a clicked on a role: rows of seven from slot 10, after the earlier pages' roles
			int role_index = player_info.last_panel.page * 21 + (slot / 9 - 1) * 7 + slot % 9 - 1;
			if (type != Material.AIR && role_index >= 0 && role_index < faction_info.roles.size ()) {
				// open a role info panel
				player_info.panel_role_id = faction_info.roles.get (role_index).data.getID ();
				new RoleInfoPanel (player_info.last_panel.sub).open (player, player_info, world_index);
				return true;
			}
			// player clicked none
			else {
				// return to the origin panel
				player_info.last_panel.open (player, player_info, world_index);
				return true;
			}
		}
		
		
		
		// check if player clicked on a role
		ItemStack role_clicked = view.getItem (slot);
		if (role_clicked == null) {
			player_info.last_panel.open (player, player_info, world_index);
			return true;
		}
		
		// get the hotbar item: keys 1-7 are the first row, 8 and 9 the next row past its border
		int hot_slot = hotbar + 10 + hotbar / 7 * 2;
		ItemStack hot_role = view.getItem (hot_slot);
		if (hot_role == null) {
			player_info.last_panel.open (player, player_info, world_index);
			return true;
		}
		
		// switch the hotbar item with the clicked one
		view.setItem (slot, hot_role);
		view.setItem (hot_slot, role_clicked);
		
		
		
		// go all over the roles and switch them accordingly
		List <RoleData> new_roles = new ArrayList <> (faction_info.roles.subList (0, player_info.last_panel.page * 21));
		// Each banner's stack size is its role index + 1 from before the swap, so reading the
		// swapped slots rebuilds the order. The scan skips the border slots and stops at the first
		// empty slot or the create button; the roles of later pages follow unchanged.
		for (int i = 10;; i ++) {
			if ((i + 1) % 9 == 0) {
				i += 2;
			}
			ItemStack role_banner = view.getItem (i);
			if (role_banner == null || role_banner.getType () == Material.STONE_BUTTON) {
				break;
			}
			// This reads the old list, so the new one may only replace it after the loop.
			new_roles.add (faction_info.roles.get (role_banner.getAmount () - 1));
		}
		new_roles.addAll (faction_info.roles.subList (new_roles.size (), faction_info.roles.size ()));
		faction_info.roles = new_roles;
		
		// reopen the panel
		player_info.last_panel.open (player, player_info, world_index);
		
		return true;
	}
	
	
	@Override
	protected boolean update (Player player, PlayerData player_info, FactionData faction_info, int world_index)
	{
		if (player_info.last_panel.sub.equals ("c")) {
			faction_info = Main.bf.default_faction;
		}
		
		if (faction_info == null) {
			return false;
		}
		
		
		
		int[] bounds = expandable (player_info, faction_info.roles.size ());
		
		
		int i = 10;
		for (int r = player_info.last_panel.page * 21; r < bounds [0]; r ++) {
			// move the index on the border
			if ((i + 1) % 9 == 0) {
				i += 2;
			}
			RoleData role = faction_info.roles.get (r);
			
			List <String> desc = new ArrayList <> (Arrays.asList (CustomItem.separator));
			desc.addAll (MSmith.dividedString (player_info, role.cmds_allowed, Main.bf.var.info_color + "Commands allowed:", true));
			desc.addAll (MSmith.dividedString (player_info, role.access_allowed, Main.bf.var.info_color + "Accesses allowed:", true));
			desc.addAll (MSmith.dividedString (player_info, Arrays.asList (role.getPlayersNames ()), Main.bf.var.info_color + "Players:", true));
			
			// The banner of role r gets amount r + 1, its number. The swap logic above depends on
			// that amount.
			inv.setItem (i ++, CustomItem.create (
				new ItemStack (CustomItem.chatColorToGameMaterial (role.color, "_BANNER"), r + 1),
				role.color + role.data.display,
				desc
			));
		}
		
		
		// add new role item
		if (bounds [0] != (player_info.last_panel.page + 1) * 21) {
			if ((i + 1) % 9 == 0) {
				i += 2;
			}
			inv.setItem (i, CustomItem.create (
				new ItemStack (Material.STONE_BUTTON), ChatColor.GREEN + "Create a new" + ChatColor.WHITE + " Role",
				null
			));
		}
		
		return true;
	}
}
