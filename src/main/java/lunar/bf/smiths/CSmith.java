package lunar.bf.smiths;

import java.util.List;
import java.util.UUID;

import lunar.bf.cmds.faction.FactionCmds;
import lunar.bf.data.faction.FactionData;
import lunar.bf.data.faction.PlayerData;
import lunar.bf.data.world.ChunkData;
import lunar.bf.data.world.WorldData;
import lunar.bf.data.world.WorldPlayerData;
import lunar.bf.events.listen.AbandonReason;
import lunar.bf.listeners.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Claims: abandoning chunks and resetting players.
 */
final public class CSmith
{
	/**
	 * Drops the chunks from the faction's claims and from its members' claims in that world. The
	 * player, range, message and reason are for the claim commands, which are not in this build.
	 */
	public static void removeChunkList (List<ChunkData> chunks, Player player, PlayerData player_info, WorldData world_info, FactionData faction_info, int world_index, int range, String msg, AbandonReason reason)
	{
		for (ChunkData chunk : chunks)
		{
			faction_info.chunks.removeIf (c -> c.x == chunk.x && c.z == chunk.z);
			for (UUID uuid : faction_info.getPlayers ())
			{
				PlayerData plw_info = MSmith.get (Main.bf.players, uuid, 0);
				if (plw_info != null) plw_info.world_info.get (world_index).chunks.removeIf (c -> c.x == chunk.x && c.z == chunk.z);
			}
		}
	}

	/**
	 * Every age_timer hours, players offline for longer than age hours are reset.
	 */
	public static void resetInactiveData ()
	{
		long period = (long) (Main.bf.age_timer * 72000);
		Main.bf.reset_id = Bukkit.getScheduler ().scheduleSyncRepeatingTask (Main.inst, () -> {
			for (PlayerData player_info : Main.bf.players)
			{
				if (player_info.age != null && System.currentTimeMillis () - player_info.age > Main.bf.age * 3.6e6)
					resetPlayer (player_info);
			}
		}, period, period);
	}

	/**
	 * The player leaves the faction and loses every claimed chunk.
	 */
	public static void resetPlayer (PlayerData player_info)
	{
		if (player_info.faction_id != null)
			FactionCmds.leave (new String[]{"f", "leave"}, Bukkit.getPlayer (player_info.data.getID ()), player_info);
		for (WorldPlayerData world : player_info.world_info) world.chunks.clear ();
	}
}
