// Stand-in for the Bukkit API (no registry serves it): only what BF calls, written from those calls.
package org.bukkit;

public enum Particle
{
	REDSTONE, VILLAGER_HAPPY, FLAME;

	public static class DustOptions
	{
		public DustOptions (Color color, float size) { }
	}
}
