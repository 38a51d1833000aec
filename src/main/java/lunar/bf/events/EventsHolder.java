/*
 * Bukkit listener for player join, quit, panel clicks and chat. Quit stamps age and stops the
 * particle and border tasks. A click in an inventory whose title starts with "BF| " goes to the
 * player's last_panel. A chat line is taken as input when catchChat has set chat_input, and the
 * panel is reopened afterwards. sendWarnMsg is the shared warning helper used across the commands.
 */
package lunar.bf.events;

import java.util.ArrayList;

import lunar.bf.cmds.faction.FactionCmds;
import lunar.bf.data.Data;
import lunar.bf.data.faction.FactionData;
import lunar.bf.data.faction.PlayerData;
import lunar.bf.data.faction.RoleData;
import lunar.bf.data.general.BlockProt;
import lunar.bf.events.join.JoinEvent;
import lunar.bf.listeners.Main;
import lunar.bf.panels.info.BlockProtInfoPanel;
import lunar.bf.smiths.MSmith;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class EventsHolder implements Listener
{
	@EventHandler
	public void onJoin (PlayerJoinEvent e)
	{
		JoinEvent.update (e.getPlayer ());
	}

	@EventHandler
	public void onQuit (PlayerQuitEvent e)
	{
		PlayerData player_info = MSmith.get (Main.bf.players, e.getPlayer ().getUniqueId (), 0);
		if (player_info == null) return;
		// Marks when the player left; the record's comment says age stays null while online.
		player_info.age = System.currentTimeMillis ();
		// Stops the tasks that FactionParticle.start and ChunkBorder.start stored in ids[1] and
		// ids[2].
		MSmith.stopPlayerTask (player_info, 1);
		MSmith.stopPlayerTask (player_info, 2);
	}

	/**
	 * Clicks in a panel never move items; clicks in its top inventory go to the open panel.
	 */
	@EventHandler
	public void onClick (InventoryClickEvent e)
	{
		if (!e.getView ().getTitle ().startsWith ("BF| ")) return;
		// Cancelled before the slot check, so clicks in the player's own inventory below a panel
		// also move nothing.
		e.setCancelled (true);
		Player player = (Player) e.getWhoClicked ();
		PlayerData player_info = MSmith.get (Main.bf.players, player.getUniqueId (), 0);
		// Raw slots 0 to size - 1 are the panel's own slots. Higher slots belong to the player's
		// inventory, and negative ones are outside the window.
		if (player_info == null || e.getRawSlot () < 0 || e.getRawSlot () >= e.getInventory ().getSize ()) return;
		// An empty slot is passed to the panel as AIR.
		Material type = e.getCurrentItem () == null ? Material.AIR : e.getCurrentItem ().getType ();
		player_info.last_panel.handle (type, player, player_info, MSmith.getIndex (Main.bf.worlds, player.getWorld ().getUID (), 0), e);
	}

	/**
	 * A chat line the player was asked for is taken as that input and not sent.
	 */
	@EventHandler
	public void onChat (AsyncPlayerChatEvent e)
	{
		Player player = e.getPlayer ();
		PlayerData player_info = MSmith.get (Main.bf.players, player.getUniqueId (), 0);
		// chat_input 0 means no input is awaited, so the line is sent as normal chat.
		if (player_info == null || player_info.chat_input == 0) return;
		e.setCancelled (true);
		int input = player_info.chat_input, world_index = MSmith.getIndex (Main.bf.worlds, player.getWorld ().getUID (), 0);
		// Cleared before handling, so a rejected input is not asked for again and the next line is
		// normal chat.
		player_info.chat_input = 0;
		String msg = e.getMessage ().trim ();
		// The protection being edited, found by block_prot_id; null when no stored protection has
		// that name.
		BlockProt prot = new BlockProt (player_info.block_prot_id).isContained ();
		switch (input)
		{
			case 9:
				try
				{
					// Pages are typed from 1 and stored from 0, e.g. "3" gives 2. "0" and negative
					// numbers give 0.
					player_info.last_panel.page = Math.max (0, Integer.parseInt (msg) - 1);
				}
				catch (NumberFormatException ex)
				{
					sendWarnMsg (player, player_info, ChatColor.RESET + msg + Main.bf.var.warn_color + " is not a page number!");
					return;
				}
				break;
			case 5:
				// Any existing name is refused, including the protection's current name.
				if (new BlockProt (msg).isContained () != null)
				{
					sendWarnMsg (player, player_info, "A block protection named " + ChatColor.RESET + msg + Main.bf.var.warn_color + " already exists!");
					return;
				}
				// With no protection open a new one is stored. Otherwise it is renamed, and
				// all_access drops the old name, so role accesses keep matching protection names.
				if (prot == null)
				{
					prot = new BlockProt (msg);
					Main.bf.blocks_prot.add (prot);
				}
				else
					FactionCmds.all_access.remove (prot.name);
				prot.name = msg;
				FactionCmds.all_access.add (msg);
				player_info.block_prot_id = msg;
				new BlockProtInfoPanel (msg + " -").open (player, player_info, world_index);
				// Returns here, so this case opens the protection's own panel instead of reopening
				// last_panel.
				return;
			case 6:
				if (prot == null) return;
				// getMaterial returns null for an unknown name, and valueOf throws, which leaves
				// entity null. A name that is both a block and an entity is added as a block. A
				// name already in the lists is accepted without a warning.
				Material block = Material.getMaterial (msg.toUpperCase ());
				EntityType entity = null;
				try
				{
					entity = EntityType.valueOf (msg.toUpperCase ());
				}
				catch (IllegalArgumentException ex) { }
				if (block != null && !prot.blocks.contains (block)) prot.blocks.add (block);
				else if (entity != null && !prot.entities.contains (entity)) prot.entities.add (entity);
				else if (block == null && entity == null)
				{
					sendWarnMsg (player, player_info, ChatColor.RESET + msg + Main.bf.var.warn_color + " is no block or entity!");
					return;
				}
				break;
			case 2:
			case 3:
				// Input 2 edits the player's own faction and needs role_management. Input 3 edits
				// default_faction, the template copied by /f create.
				if (input == 2 && FactionCmds.right (player, player_info, "role_management") == null) return;
				FactionData faction_info = input == 3 ? Main.bf.default_faction : MSmith.get (Main.bf.factions, player_info.faction_id, 0);
				if (faction_info.getPlayerRole (msg) != null)
				{
					sendWarnMsg (player, player_info, "The role " + ChatColor.RESET + msg + Main.bf.var.warn_color + " already exists!");
					return;
				}
				// The new role id is the highest role id plus one, or 1 for a faction with no
				// roles.
				long id = faction_info.roles.stream ().mapToLong (r -> r.data.getID ()).max ().orElse (0) + 1;
				faction_info.roles.add (new RoleData (new Data<Long>(id, msg), "" + ChatColor.WHITE, new ArrayList<>(), new ArrayList<>()));
				break;
		}
		// The panel is reopened to show the change, with cancel_back_update set first.
		player_info.cancel_back_update = true;
		player_info.last_panel.open (player, player_info, world_index);
	}

	public static void sendWarnMsg (Player player, PlayerData player_info, String msg)
	{
		player.sendMessage (Main.bf.var.warn_color + msg);
	}
}
