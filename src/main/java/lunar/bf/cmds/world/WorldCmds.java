/*
 * Handles /world add, which registers a world for BF. The caller needs the bf.console permission.
 * The world is either named in the args or is the caller's own. Registering appends a WorldData to
 * Main.bf.worlds and one WorldPlayerData to every player record.
 */
package lunar.bf.cmds.world;

import java.util.Arrays;

import lunar.bf.data.Data;
import lunar.bf.data.faction.PlayerData;
import lunar.bf.data.world.WorldData;
import lunar.bf.data.world.WorldPlayerData;
import lunar.bf.events.EventsHolder;
import lunar.bf.listeners.Main;
import lunar.bf.reload.Load;
import lunar.bf.smiths.MSmith;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * The /world subcommands. args[0] is the label and args[1] the subcommand.
 */
final public class WorldCmds
{
	public static void run (String[] args, Player player)
	{
		PlayerData player_info = MSmith.get (Main.bf.players, player.getUniqueId (), 0);
		// "add" is matched ignoring case; anything else shows usage.
		if (args.length < 2 || !args[1].equalsIgnoreCase ("add"))
			player.sendMessage (Main.bf.var.info_color + "/world add [world name]");
		else
			add (args, player, player_info);
	}

	/**
	 * Registers a loaded world, by default the player's, with fresh settings. Every player record
	 * gets an entry for it, so world_info stays parallel to worlds.
	 */
	public static void add (String[] args, Player player, PlayerData player_info)
	{
		if (!player.hasPermission ("bf.console"))
		{
			EventsHolder.sendWarnMsg (player, player_info, Main.bf.var.nep);
			return;
		}
		// With no name argument this joins nothing into "", and the caller's world is used
		// instead.
		String name = String.join (" ", Arrays.copyOfRange (args, 2, args.length));
		World world = args.length > 2 ? Bukkit.getWorld (name) : player.getWorld ();
		if (world == null)
		{
			EventsHolder.sendWarnMsg (player, player_info, "No loaded world is named " + ChatColor.RESET + name);
			return;
		}
		// getIndex gives -1 for a world that is not registered yet, so a second add is refused.
		if (MSmith.getIndex (Main.bf.worlds, world.getUID (), 0) != -1)
		{
			EventsHolder.sendWarnMsg (player, player_info, "BF is already active in " + ChatColor.RESET + world.getName ());
			return;
		}
		WorldData world_info = new WorldData (new Data<>(world.getUID (), world.getName ()));
		// The world's ChunkData is filled through Load.assets before the world is added to the
		// list.
		Load.assets (world_info.chunk_data);
		Main.bf.worlds.add (world_info);
		// The entry is appended at the new world's index, which is the index ChunkBorder passes as
		// world_index.
		for (PlayerData plw_info : Main.bf.players) plw_info.world_info.add (new WorldPlayerData ());
		player.sendMessage (Main.bf.var.info_color + "BF is now active in " + ChatColor.RESET + world.getName ());
	}
}
