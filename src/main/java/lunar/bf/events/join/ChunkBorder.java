/*
 * Draws flame particles along the edges of claimed chunks near a player. updateInfo rebuilds
 * player_info.borders from every player's claims in one world. The task from start, stored in
 * ids[2], redraws that list every 10 ticks until EventsHolder.onQuit stops it. Borders only move
 * when updateInfo is called again.
 */
package lunar.bf.events.join;

import java.util.HashSet;
import java.util.Set;

import lunar.bf.data.faction.PlayerData;
import lunar.bf.data.world.ChunkData;
import lunar.bf.data.world.WorldData;
import lunar.bf.listeners.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

/**
 * Shows a player the edges of the claimed chunks near him.
 */
final public class ChunkBorder
{
	// how many chunks away from the player's chunk borders are shown
	static final int range = 2;

	public static void start (Player player, PlayerData player_info)
	{
		player_info.ids[2] = Bukkit.getScheduler ().scheduleSyncRepeatingTask (Main.inst, () -> {
			for (Location loc : player_info.borders) player.spawnParticle (Particle.FLAME, loc, 1);
		}, 0, 10);
	}

	/**
	 * A point every two blocks on each side of a claimed chunk that borders an unclaimed one.
	 */
	public static void updateInfo (Player player, PlayerData player_info, WorldData world_info, int world_index)
	{
		// Claims are gathered from every player record at world_index, so each record needs an
		// entry for that world.
		player_info.borders.clear ();
		Set<Long> claimed = new HashSet<>();
		for (PlayerData plw_info : Main.bf.players)
		{
			for (ChunkData chunk : plw_info.world_info.get (world_index).chunks) claimed.add (key (chunk.x, chunk.z));
		}
		Location loc = player.getLocation ();
		// Shifting by 4 divides by 16 and rounds down, e.g. block -1 is in chunk -1 and block 17
		// in chunk 1.
		int cx = loc.getBlockX () >> 4, cz = loc.getBlockZ () >> 4;
		for (int x = cx - range; x <= cx + range; x++)
		{
			for (int z = cz - range; z <= cz + range; z++)
			{
				// Only claimed chunks within range are checked, and only their sides that face an
				// unclaimed chunk get points, so a block of claims shows just its outline.
				if (!claimed.contains (key (x, z))) continue;
				// b runs 0, 2, ..., 14, giving eight points per side at the player's height.
				for (int b = 0; b < 16; b += 2)
				{
					if (!claimed.contains (key (x, z - 1))) player_info.borders.add (new Location (loc.getWorld (), x * 16 + b, loc.getY (), z * 16));
					if (!claimed.contains (key (x, z + 1))) player_info.borders.add (new Location (loc.getWorld (), x * 16 + b, loc.getY (), z * 16 + 16));
					if (!claimed.contains (key (x - 1, z))) player_info.borders.add (new Location (loc.getWorld (), x * 16, loc.getY (), z * 16 + b));
					if (!claimed.contains (key (x + 1, z))) player_info.borders.add (new Location (loc.getWorld (), x * 16 + 16, loc.getY (), z * 16 + b));
				}
			}
		}
	}

	static long key (int x, int z)
	{
		// x fills the high 32 bits and z the low ones. The mask stops a negative z from filling
		// the high bits, e.g. (1, -1) gives 0x00000001FFFFFFFF.
		return ((long) x << 32) | (z & 0xffffffffL);
	}
}
