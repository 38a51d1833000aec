// Stand-in for the Bukkit API (no registry serves it): only what BF calls, written from those calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

import standin.StandInServer;

/** Sync and async tasks alike run on the tick thread when due, at the earliest the next tick. */
public class BukkitScheduler
{
	private long now = 0;

	private int last_id = 0;

	private static class Task
	{
		Runnable run;

		long due, period;
	}

	private final Map<Integer, Task> tasks = new TreeMap<>();

	public int scheduleSyncRepeatingTask (JavaPlugin plugin, Runnable run, long delay, long period)
	{
		Task task = new Task ();
		task.run = run;
		task.due = now + Math.max (1, delay);
		task.period = period;
		tasks.put (++last_id, task);
		return last_id;
	}

	public int scheduleSyncDelayedTask (JavaPlugin plugin, Runnable run, long delay)
	{
		return scheduleSyncRepeatingTask (plugin, run, delay, -1);
	}

	public void runTask (JavaPlugin plugin, Runnable run) { scheduleSyncDelayedTask (plugin, run, 0); }

	public void runTaskAsynchronously (JavaPlugin plugin, Runnable run) { scheduleSyncDelayedTask (plugin, run, 0); }

	public void cancelTask (int id) { tasks.remove (id); }

	public void tick ()
	{
		now++;
		for (Integer id : new ArrayList<>(tasks.keySet ()))
		{
			Task task = tasks.get (id);
			if (task == null || task.due > now) continue;
			if (task.period < 0) cancelTask (id);
			else task.due = now + Math.max (1, task.period);
			try
			{
				task.run.run ();
			}
			catch (RuntimeException e)
			{
				StandInServer.current.error (e);
			}
		}
	}
}
