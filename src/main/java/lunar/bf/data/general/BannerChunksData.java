package lunar.bf.data.general;

import java.io.Serializable;
import java.util.List;

import lunar.bf.data.world.ChunkData;

import org.bukkit.Location;

/**
 * A claim banner and the chunks it holds. The location is kept in the banner files.
 */
public class BannerChunksData implements Serializable
{
	private static final long serialVersionUID = 1L;

	public transient Location loc;

	public Long faction_id;

	public List<ChunkData> chunks;

	public int range;

	public BannerChunksData (Location loc, Long faction_id, List<ChunkData> chunks, int range)
	{
		this.loc = loc;
		this.faction_id = faction_id;
		this.chunks = chunks;
		this.range = range;
	}
}
