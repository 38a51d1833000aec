// Stand-in for the Bukkit API (no registry serves it): only what BF calls, written from those calls.
package org.bukkit;

import org.bukkit.block.Block;

/**
 * Equality here is object identity, unlike Bukkit, which compares world, coordinates, yaw and
 * pitch.
 */
public class Location
{
	private final World world;

	private double x, y, z;

	public Location (World world, double x, double y, double z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld () { return world; }

	public double getX () { return x; }

	public double getY () { return y; }

	public double getZ () { return z; }

	public int getBlockX () { return (int) Math.floor (x); }

	public int getBlockZ () { return (int) Math.floor (z); }

	public Block getBlock ()
	{
		return world.getBlockAt (getBlockX (), (int) Math.floor (y), getBlockZ ());
	}

	public Location add (double x, double y, double z)
	{
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	@Override
	public Location clone ()
	{
		return new Location (world, x, y, z);
	}
}
