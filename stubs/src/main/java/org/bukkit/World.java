// Stand-in for the Bukkit API (no registry serves it): only what BF calls, written from those calls.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.block.Block;

public class World
{
	private final String name;

	private final Map<String, Block> blocks = new HashMap<>();

	public World (String name)
	{
		this.name = name;
	}

	public String getName () { return name; }

	/** Stays the same from start to start, as a saved world's id does. */
	public UUID getUID ()
	{
		return UUID.nameUUIDFromBytes (("World:" + name).getBytes (StandardCharsets.UTF_8));
	}

	public Block getBlockAt (int x, int y, int z)
	{
		return blocks.computeIfAbsent (x + "," + y + "," + z, k -> new Block ());
	}

	/** Nothing draws particles here. */
	public <T> void spawnParticle (Particle particle, Location loc, int count, T data) { }
}
