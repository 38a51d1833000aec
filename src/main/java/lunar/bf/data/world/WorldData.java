/*
 * Persisted record of a registered world, keyed by the world's UUID. Its chunk_data at 0,0 holds
 * the world's protection settings, and its areas list starts empty.
 */
package lunar.bf.data.world;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lunar.bf.data.Data;
import lunar.bf.data.area.AreaData;

/**
 * A world where BF is active, with its settings.
 */
public class WorldData implements Serializable
{
	private static final long serialVersionUID = 1L;

	public Data<UUID> data;

	public ChunkData chunk_data = new ChunkData (0, 0);

	public List<AreaData> areas = new ArrayList<>();

	public WorldData (Data<UUID> data)
	{
		this.data = data;
	}
}
