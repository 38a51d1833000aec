/*
 * Shows every command right and access right as a toggle for one role, found by
 * player_info.panel_role_id. role() picks the faction: the default faction when the open panel's
 * sub is "c", else the faction passed in. update lists all_cmds as paper, then all_access as
 * books, each flagged by whether the role holds it; _handle flips the clicked one and reopens
 * last_panel to redraw.
 */
package lunar.bf.panels.info;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lunar.bf.cmds.faction.FactionCmds;
import lunar.bf.data.faction.FactionData;
import lunar.bf.data.faction.PlayerData;
import lunar.bf.data.faction.RoleData;
import lunar.bf.events.EventsHolder;
import lunar.bf.items.CustomItem;
import lunar.bf.listeners.Main;
import lunar.bf.panels.Panel;
import lunar.bf.panels.Panels;
import lunar.bf.smiths.MSmith;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The rights (paper) and accesses (book) of the role panel_role_id names, each a toggle. With sub
 * "c" the role is one of the default faction's.
 */
public class RoleInfoPanel extends Panel
{
	public RoleInfoPanel (String sub)
	{
		super (
			"28", Arrays.asList (CustomItem.togable_panel),
			"Role Info", sub,
			36
		);
	}
	
	
	@Override
	protected void load () { }
	
	/**
	 * Reads sub from last_panel, not from this instance; a null faction outside "c" gives null,
	 * and both callers then return false.
	 */
	RoleData role (PlayerData player_info, FactionData faction_info)
	{
		if (player_info.last_panel.sub.equals ("c")) {
			faction_info = Main.bf.default_faction;
		}
		return faction_info == null ? null : MSmith.get (faction_info.roles, player_info.panel_role_id, 0);
	}
	
	@Override
	protected boolean _handle (
		Material type, Player player,
		PlayerData player_info, FactionData faction_info, int world_index,
		InventoryClickEvent e
	)
	{
		RoleData role = role (player_info, faction_info);
		if (role == null) {
			return false;
		}
		
		// check if the player can manage roles
		if (player_info.last_panel.sub.equals ("f")) {
			// Only under "f" must the clicker's role hold role_management; default-faction roles
			// under "c" skip this check.
			RoleData player_role = faction_info.getPlayerRole (player_info.data.getID ());
			if (! player_role.cmds_allowed.contains ("role_management")) {
				EventsHolder.sendWarnMsg (player, player_info, player_role.data.display + Main.bf.var.hrr);
				return true;
			}
		}
		
		ItemStack item = e.getInventory ().getItem (e.getRawSlot ());
		if (item != null && (type == Material.PAPER || type == Material.BOOK)) {
			String[] name_parts = item.getItemMeta ().getDisplayName ().split ("§");
			// The right is the display name after its colour code, as "§fFences" gives "Fences".
			String right = name_parts [name_parts.length - 1].substring (1);
			List <String> allowed = type == Material.PAPER ? role.cmds_allowed : role.access_allowed;
			// remove reports whether the right was there, so one call toggles: held rights drop,
			// missing ones are added.
			if (! allowed.remove (right)) {
				allowed.add (right);
			}
		}
		
		player_info.last_panel.open (player, player_info, world_index);
		return true;
	}
	
	
	@Override
	protected boolean update (Player player, PlayerData player_info, FactionData faction_info, int world_index)
	{
		RoleData role = role (player_info, faction_info);
		if (role == null) {
			return false;
		}
		
		// all_cmds come first, then all_access, so an index r below all_cmds.size() is a paper
		// command right; the grid layout matches BlockProtInfoPanel.
		List <String> rights = new ArrayList <> (FactionCmds.all_cmds);
		rights.addAll (FactionCmds.all_access);
		int[] bounds = expandable (player_info, rights.size ());
		
		int i = 10;
		for (int r = player_info.last_panel.page * 21; r < bounds [0]; r ++) {
			if ((i + 1) % 9 == 0) {
				i += 2;
			}
			boolean cmd = r < FactionCmds.all_cmds.size ();
			String right = rights.get (r);
			inv.setItem (i ++, Panels.addEnchant (
				CustomItem.create (new ItemStack (cmd ? Material.PAPER : Material.BOOK), ChatColor.WHITE + right, null),
				(cmd ? role.cmds_allowed : role.access_allowed).contains (right)
			));
		}
		
		return true;
	}
}
