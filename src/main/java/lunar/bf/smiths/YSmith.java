package lunar.bf.smiths;

import java.io.File;

import lunar.bf.data.world.ChunkData;
import lunar.bf.listeners.Main;

import org.bukkit.Bukkit;

final public class YSmith
{
	/**
	 * Deletes the folder with all it holds; writing a file makes it again.
	 */
	public static void cleanFolder (File folder)
	{
		File[] files = folder.listFiles ();
		if (files != null)
		{
			for (File file : files) cleanFolder (file);
		}
		folder.delete ();
	}

	/**
	 * A chunk's id names its world and place, as "world/x/z".
	 */
	public static void editChunkID (ChunkData chunk, String world_id)
	{
		chunk.id = world_id + "/" + chunk.x + "/" + chunk.z;
	}

	/**
	 * Saves every auto_save hours (72,000 ticks an hour).
	 */
	public static void startAutoSaving ()
	{
		long period = (long) (Main.bf.auto_save * 72000);
		Main.bf.auto_save_id = Bukkit.getScheduler ().scheduleSyncRepeatingTask (Main.inst, () -> Main.bf.write (Main.bf.var.main_folder), period, period);
	}
}
