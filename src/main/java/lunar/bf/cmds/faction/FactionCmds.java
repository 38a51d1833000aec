/*
 * Runs the /f subcommands. run picks a handler from args[1], and every handler gets the caller's
 * PlayerData record. right() is the gate for invite and role set: it warns, then returns null,
 * when the caller has no faction or his role lacks a right. Membership is kept in two places,
 * which create, join, leave and role update together: faction_id on the player record, and the
 * player's UUID in one role's players list. Factions live in Main.bf.factions and are found by id
 * or by tag.
 */
package lunar.bf.cmds.faction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lunar.bf.data.Data;
import lunar.bf.data.faction.FactionData;
import lunar.bf.data.faction.PlayerData;
import lunar.bf.data.faction.RoleData;
import lunar.bf.events.EventsHolder;
import lunar.bf.listeners.Main;
import lunar.bf.panels.MainPanel;
import lunar.bf.smiths.MSmith;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * The /f subcommands. args[0] is the label and args[1] the subcommand.
 */
final public class FactionCmds
{
	// the command rights a role can hold
	public static List<String> all_cmds = new ArrayList<>(Arrays.asList ("home_tp&list", "home_management", "claim&abandon", "chat", "invite", "role_set", "role_management"));

	// the accesses a role can hold; BF.load adds the block protection names
	public static List<String> all_access = new ArrayList<>(Arrays.asList ("build", "claim", "abandon"));

	public static void run (String[] args, Player player)
	{
		// Fetched once and passed to each handler, so every handler works on the same record.
		PlayerData player_info = MSmith.get (Main.bf.players, player.getUniqueId (), 0);
		// Fewer than two args gives "", which falls to the usage line. Lowercasing makes "/f JOIN"
		// act as "join".
		switch (args.length < 2 ? "" : args[1].toLowerCase ())
		{
			case "create": create (args, player, player_info); return;
			case "invite": invite (args, player, player_info); return;
			case "join": join (args, player, player_info); return;
			case "leave": leave (args, player, player_info); return;
			case "role": role (args, player, player_info); return;
			// The index of the player's world in Main.bf.worlds; WorldCmds treats -1 from getIndex
			// as a world that is not registered.
			case "panel": new MainPanel ().open (player, player_info, MSmith.getIndex (Main.bf.worlds, player.getWorld ().getUID (), 0)); return;
			case "mail": mail (args, player, player_info); return;
			default: player.sendMessage (Main.bf.var.info_color + "/f create [tag] [name], /f invite <player>, /f join <tag>, /f leave, /f role set <player> <role>, /f panel, /f mail read");
		}
	}

	/**
	 * The player's role in his faction, or null (and a warning) when he has no faction or the role
	 * lacks the right.
	 */
	public static RoleData right (Player player, PlayerData player_info, String right)
	{
		// A null faction_id or a stale id both end here as "no faction".
		FactionData faction = MSmith.get (Main.bf.factions, player_info.faction_id, 0);
		if (faction == null)
		{
			EventsHolder.sendWarnMsg (player, player_info, Main.bf.var.nff);
			return null;
		}
		RoleData role = faction.getPlayerRole (player.getUniqueId ());
		// Rights are the strings of all_cmds, such as "invite" or "role_set".
		if (!role.cmds_allowed.contains (right))
		{
			EventsHolder.sendWarnMsg (player, player_info, role.data.display + Main.bf.var.hrr);
			return null;
		}
		return role;
	}

	public static void create (String[] args, Player player, PlayerData player_info)
	{
		// By default the tag is the player's first three letters in upper case, e.g. "Steve" gives
		// "STE". Math.min keeps names shorter than three, like "Al" giving "AL", from throwing.
		String tag = args.length > 2 ? args[2] : player.getName ().substring (0, Math.min (3, player.getName ().length ())).toUpperCase ();
		// The remaining words are joined with spaces, e.g. "/f create RW Red Wolves" gives "Red
		// Wolves".
		String name = args.length > 3 ? String.join (" ", Arrays.copyOfRange (args, 3, args.length)) : player.getName () + "'s faction";
		if (player_info.faction_id != null)
		{
			EventsHolder.sendWarnMsg (player, player_info, "You are already in a faction!");
			return;
		}
		// Tags are compared ignoring case, the same way join looks them up, so a tag only matches
		// one faction.
		if (Main.bf.factions.stream ().anyMatch (f -> f.tag.equalsIgnoreCase (tag)))
		{
			EventsHolder.sendWarnMsg (player, player_info, "The tag " + ChatColor.RESET + tag + Main.bf.var.warn_color + " is taken!");
			return;
		}
		List<RoleData> roles = new ArrayList<>();
		// Each role is rebuilt with new lists, so editing this faction's rights never changes the
		// default template or another faction. The template's members are not copied.
		for (RoleData role : Main.bf.default_faction.roles)
			roles.add (new RoleData (new Data<Long>(role.data.getID (), role.data.display), role.color, new ArrayList<>(role.cmds_allowed), new ArrayList<>(role.access_allowed)));
		// The new id is the highest faction id plus one, or 1 when there are none, e.g. ids 1 and
		// 4 give 5.
		FactionData faction = new FactionData (new Data<Long>(Main.bf.factions.stream ().mapToLong (f -> f.data.getID ()).max ().orElse (0) + 1, name), roles, Main.bf.default_faction.max.clone ());
		faction.tag = tag;
		// The creator goes into the first role and joiners into the last, so the default faction
		// must have at least one role.
		roles.get (0).players.add (player.getUniqueId ());
		Main.bf.factions.add (faction);
		player_info.faction_id = faction.data.getID ();
		player.sendMessage (Main.bf.var.info_color + "You created " + faction.getFullName ());
		if (player_info.tips)
			player.sendMessage (Main.bf.var.info_color + "[" + ChatColor.RESET + "Tip" + Main.bf.var.info_color + "] Type" + ChatColor.RESET + " /f panel " + Main.bf.var.info_color + "to manage your faction!");
	}

	public static void invite (String[] args, Player player, PlayerData player_info)
	{
		// right() also rejects a caller without a faction, so the faction looked up below exists.
		if (right (player, player_info, "invite") == null) return;
		Player plw = args.length > 2 ? Bukkit.getPlayer (args[2]) : null;
		PlayerData plw_info = plw == null ? null : MSmith.get (Main.bf.players, plw.getUniqueId (), 0);
		// This one check covers a missing name argument, a player who is not online, and an online
		// player without a record.
		if (plw_info == null)
		{
			EventsHolder.sendWarnMsg (player, player_info, "No online player " + ChatColor.RESET + (args.length > 2 ? args[2] : "") + Main.bf.var.warn_color + "!");
			return;
		}
		if (plw_info.faction_id != null)
		{
			EventsHolder.sendWarnMsg (player, player_info, ChatColor.RESET + plw.getName () + Main.bf.var.warn_color + " is already in a faction!");
			return;
		}
		FactionData faction = MSmith.get (Main.bf.factions, player_info.faction_id, 0);
		// The invite is kept as a faction id on the invitee's record; join reads it and consumes
		// it. The check keeps it from being added twice.
		if (!plw_info.invites.contains (faction.data.getID ())) plw_info.invites.add (faction.data.getID ());
		player.sendMessage (Main.bf.var.info_color + "You invited " + ChatColor.RESET + plw.getName ());
		plw.sendMessage (Main.bf.var.info_color + "You were invited to " + faction.getFullName () + Main.bf.var.info_color + ", type" + ChatColor.RESET + " /f join " + faction.tag);
	}

	public static void join (String[] args, Player player, PlayerData player_info)
	{
		if (player_info.faction_id != null)
		{
			EventsHolder.sendWarnMsg (player, player_info, "You are already in a faction!");
			return;
		}
		// Without a tag argument the filter matches nothing, so the "no tag" warning is given.
		FactionData faction = Main.bf.factions.stream ().filter (f -> args.length > 2 && f.tag.equalsIgnoreCase (args[2])).findFirst ().orElse (null);
		if (faction == null)
		{
			EventsHolder.sendWarnMsg (player, player_info, "No faction has that tag!");
			return;
		}
		// A public faction needs no invite.
		if (!faction.is_public && !player_info.invites.contains (faction.data.getID ()))
		{
			EventsHolder.sendWarnMsg (player, player_info, "You were not invited to " + faction.getFullName ());
			return;
		}
		// getID returns a boxed Long, so remove(Object) drops the value itself and not the element
		// at that index.
		player_info.invites.remove (faction.data.getID ());
		MSmith.sendInfoToFaction (faction, ChatColor.RESET + player.getName () + Main.bf.var.info_color + " joined the faction!", true);
		// New members take the last role in the faction's list.
		faction.roles.get (faction.roles.size () - 1).players.add (player.getUniqueId ());
		player_info.faction_id = faction.data.getID ();
		player.sendMessage (Main.bf.var.info_color + "You joined " + faction.getFullName ());
	}

	/**
	 * The player leaves his faction. Returns true when the faction was deleted for being empty.
	 * The player is null when the member is offline.
	 */
	public static boolean leave (String[] args, Player player, PlayerData player_info)
	{
		FactionData faction = MSmith.get (Main.bf.factions, player_info.faction_id, 0);
		// A missing or deleted faction still clears faction_id, so the record stops pointing at
		// it.
		if (faction == null)
		{
			if (player != null) EventsHolder.sendWarnMsg (player, player_info, Main.bf.var.nff);
			player_info.faction_id = null;
			return false;
		}
		// The member's UUID comes from the record, not from the Player, because the Player is null
		// for an offline member.
		faction.removePlayer (player_info.data.getID ());
		player_info.faction_id = null;
		if (player != null) player.sendMessage (Main.bf.var.info_color + "You left " + faction.getFullName ());
		// After the last member goes, the faction is dropped from Main.bf.factions and no leave
		// notice is sent.
		if (faction.getPlayers ().isEmpty ())
		{
			Main.bf.factions.remove (faction);
			if (player != null) player.sendMessage (Main.bf.var.info_color + "The faction was deleted, as nobody is left in it!");
			return true;
		}
		// The display name comes from the record for the same reason: the Player may be null.
		MSmith.sendInfoToFaction (faction, ChatColor.RESET + player_info.data.display + Main.bf.var.info_color + " left the faction!", true);
		return false;
	}

	/**
	 * /f role set PLAYER ROLE: the role by name in any case, the player in the same faction.
	 */
	public static void role (String[] args, Player player, PlayerData player_info)
	{
		// At least five args are needed: the label, "role", "set", the player, and one or more
		// words of the role name.
		if (args.length < 5 || !args[2].equalsIgnoreCase ("set"))
		{
			EventsHolder.sendWarnMsg (player, player_info, "/f role set <player> <role>");
			return;
		}
		if (right (player, player_info, "role_set") == null) return;
		FactionData faction = MSmith.get (Main.bf.factions, player_info.faction_id, 0);
		// The target must have a record and belong to the caller's faction. A member of another
		// faction gets the same warning as an unknown name.
		PlayerData plw_info = MSmith.get (Main.bf.players, args[3], 1);
		if (plw_info == null || faction.getPlayer (plw_info.data.getID ()) == null)
		{
			EventsHolder.sendWarnMsg (player, player_info, ChatColor.RESET + args[3] + Main.bf.var.warn_color + " is not in your faction!");
			return;
		}
		// The role name may contain spaces; the words from args[4] on are joined, e.g. "Right
		// Hand".
		RoleData role = faction.getPlayerRole (String.join (" ", Arrays.copyOfRange (args, 4, args.length)));
		if (role == null)
		{
			EventsHolder.sendWarnMsg (player, player_info, "Your faction has no such role!");
			return;
		}
		// The member is taken out of the faction's roles before being added to the new one, so he
		// ends in exactly one role, even when it is the role he already had.
		faction.removePlayer (plw_info.data.getID ());
		role.players.add (plw_info.data.getID ());
		MSmith.sendInfoToFaction (faction, ChatColor.RESET + plw_info.data.display + Main.bf.var.info_color + " is now in the role " + role.color + role.data.display, true);
	}

	/**
	 * /f mail read: the faction messages sent while the player was offline, then none are left.
	 */
	public static void mail (String[] args, Player player, PlayerData player_info)
	{
		if (player_info.mail.isEmpty ())
		{
			player.sendMessage (Main.bf.var.info_color + "You have no faction messages!");
			return;
		}
		for (String msg : player_info.mail) player.sendMessage (msg);
		// The mail is cleared after it is printed, so each message is shown once.
		player_info.mail.clear ();
	}
}
