/*
 * Schedules a synchronous repeating task that draws a redstone dust particle at each faction home.
 */
package lunar.bf.tasks;

import lunar.bf.data.faction.FactionData;
import lunar.bf.data.faction.HomeData;
import lunar.bf.listeners.Main;

import org.bukkit.Bukkit;
import org.bukkit.Particle;

public class RepeatableTask
{
	/**
	 * Each second, a particle of each home's colour at the home.
	 */
	public void home_particles ()
	{
		// First run after 20 ticks, then every 20; the task id goes to bf.homes_id.
		Main.bf.homes_id = Bukkit.getScheduler ().scheduleSyncRepeatingTask (Main.inst, () -> {
			for (FactionData faction : Main.bf.factions)
			{
				for (HomeData home : faction.homes)
				{
					// Homes without a location are skipped, so a null loc never reaches getWorld.
					if (home.loc != null) home.loc.getWorld ().spawnParticle (Particle.REDSTONE, home.loc, 1, new Particle.DustOptions (home.color, 1));
				}
			}
		}, 20, 20);
	}
}
