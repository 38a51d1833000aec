/*
 * Shows a faction's members as player heads in a paged grid and acts on clicks on them. update
 * fills up to 21 slots per page from faction_info.getPlayers, giving each head the member's name,
 * role and hours since last online. _handle recovers the clicked name from the head's display
 * name. A plain click by a holder of bf.dcc teleports to that player if they are online. A number
 * key within the faction's role count runs "f role set" with the role at that index and then
 * reopens the last panel. Both actions are scheduled with runTask.
 */
package lunar.bf.panels.faction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import lunar.bf.data.faction.FactionData;
import lunar.bf.data.faction.PlayerData;
import lunar.bf.data.faction.RoleData;
import lunar.bf.events.EventsHolder;
import lunar.bf.functions.Mathf;
import lunar.bf.items.CustomItem;
import lunar.bf.listeners.Main;
import lunar.bf.panels.Panel;
import lunar.bf.smiths.MSmith;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class PlayersPanel extends Panel
{
	public PlayersPanel ()
	{
		super(
			"12", Arrays.asList (
				Main.bf.var.info_color + "Press the" + ChatColor.WHITE + " 1-9 keys " + Main.bf.var.info_color + "on a" + 
				ChatColor.WHITE + " player " + Main.bf.var.info_color + "to switch him to the determined numbered role",
				
				Main.bf.var.info_color + ", requires" + ChatColor.WHITE + " 'role_set' " + Main.bf.var.info_color + "permission",
				Main.bf.var.info_color + "The roles numbers are shown on the roles panel"
			),
			"Players", "f",
			36
		);
	}
	
	
	@Override
	protected void load() { }
	
	@Override
	protected boolean _handle (
		Material type, Player player,
		PlayerData player_info, FactionData faction_info, int world_index,
		InventoryClickEvent e
	)
	{
		ItemStack player_clicked = e.getInventory ().getItem (e.getRawSlot ());
		// A click on an empty slot returns to the previously open panel.
		if (player_clicked == null) {
			player_info.last_panel.open (player, player_info, world_index);
			return true;
		}
		
		
		// The head's name is a color code plus the player name, e.g. "§fSteve" splits to ["",
		// "fSteve"] and substring(1) leaves "Steve".
		String[] name_parts = player_clicked.getItemMeta ().getDisplayName ().split ("§");
		String plw_name = name_parts [name_parts.length - 1].substring (1);
		
		
		// getHotbarButton is -1 for a click made without a number key, otherwise 0-8 for keys 1-9.
		int hotbar = e.getHotbarButton ();
		
		// if the admin is clicking on a player
		if (hotbar == -1 && player.hasPermission ("bf.dcc")) {
			// get the player
			Player plw = Bukkit.getPlayer (plw_name.toLowerCase ());
			
			// An offline target only produces a warning; nothing is scheduled.
			if (plw == null) {
				EventsHolder.sendWarnMsg (player, player_info, ChatColor.RESET + plw_name + Main.bf.var.warn_color + " is offline!");
				return true;
			}
			
			
			// teleport to the player
			Bukkit.getScheduler ().runTask (Main.inst, new Runnable ()
			{
				@Override
				public void run ()
				{
					// runTask executes this on the server's main thread at a later tick, after the
					// click handler has returned.
					player.teleport (plw.getLocation ());
					player.sendMessage (Main.bf.var.info_color + "Teleported to " + ChatColor.RESET + plw_name +
						Main.bf.var.info_color + " location!");
				}
			});
			
			return true;
		}
		
		
		// A click without a faction returns false; the admin teleport above works without one.
		if (faction_info == null) {
			return false;
		}
		
		
		// if a number key is pressed on a player
		if (hotbar >= 0 && hotbar < faction_info.roles.size ()) {
			
			// check if the player can set roles
			if (player_info.last_panel.sub.equals ("f")) {
				// Only under sub "f" is the clicker's own role checked for role_set; other subs
				// skip the check.
				RoleData player_role = faction_info.getPlayerRole (player_info.data.getID ());
				if (! player_role.cmds_allowed.contains ("role_set")) {
					EventsHolder.sendWarnMsg (player, player_info, player_role.data.display + Main.bf.var.hrr);
					return true;
				}
			}
			
			
			// change the player role
			RoleData role = faction_info.roles.get (hotbar);
			// Key n picks the role at index n - 1, e.g. key 3 (hotbar 2) picks the third role. The
			// command runs as the clicker with that role's display name, and the panel reopens
			// after it.
			Bukkit.getScheduler ().runTask (Main.inst, new Runnable ()
			{
				@Override
				public void run ()
				{ 
					player.performCommand ("f role set " + plw_name + " " + role.data.display);
					player_info.last_panel.open (player, player_info, world_index);
				}
			});
			return true;
		}
		
		
		
		// Number keys beyond the role count, and plain clicks without bf.dcc, change nothing but
		// still return true.
		return true;
	}
	
	
	@Override
	protected boolean update (Player player, PlayerData player_info, FactionData faction_info, int world_index)
	{
		List <UUID> players = faction_info.getPlayers ();
		
		
		// bounds[0] is the exclusive end index of the members shown on the current page.
		int[] bounds = expandable (player_info, players.size ());
		
		
		int i = 10;
		// Same grid as the other panels: slots 10-16, 19-25 and 28-34, starting at member page *
		// 21.
		for (int r = player_info.last_panel.page * 21; r < bounds [0]; r ++) {
			// skip if the index reached the border
			if ((i + 1) % 9 == 0) {
				i += 2;
			}
			UUID uuid = players.get (r);
			
			
			// construct the player head
			ItemStack player_head = new ItemStack (Material.PLAYER_HEAD);
			SkullMeta meta = (SkullMeta) player_head.getItemMeta ();
			
			OfflinePlayer plw = Bukkit.getOfflinePlayer (uuid);
			PlayerData plw_info = MSmith.get (Main.bf.players, plw.getUniqueId (), 0);
			// A member without stored data is skipped without advancing i, so the next head takes
			// this slot and the page shows fewer than 21 heads.
			if (plw_info == null) {
				continue;
			}
			
			meta.setOwningPlayer (plw);
			
			
			// set the display name
			meta.setDisplayName (ChatColor.WHITE + plw.getName ());
			
			
			// get the role
			RoleData role = faction_info.getPlayerRole (uuid);
			// The lore holds the separator, the role line, then the online state. For an offline
			// member whose age lies 5,400,000 ms in the past, (now - age) / 3600000 gives 1.5
			// hours.
			List <String> desc = new ArrayList <> (Arrays.asList (
				CustomItem.separator,
				Main.bf.var.info_color + "Role" + ChatColor.WHITE + ": " + role.color + role.data.display
			));
			
			
			// get the last time the player was online at
			String age = "Online";
			// if the player if offline
			if (! plw.isOnline ()) {
				// and there is data on his last age
				if (plw_info.age != null) {
					// notify the panel that the player is offline with his last age
					age = "Last time online: " + ChatColor.WHITE +
						Mathf.round ((System.currentTimeMillis () - plw_info.age) / 3600000d, 1) + Main.bf.var.info_color + " hours ago";
				}
			}
			
			// add the age to the description
			desc.add (Main.bf.var.info_color + age);
			
			
			// Name, owner and lore are set on the meta, which reaches the head only when
			// setItemMeta stores it back.
			meta.setLore (desc);
			player_head.setItemMeta (meta);
			inv.setItem (i ++, player_head);
		}
		
		
		
		return true;
	}
}
