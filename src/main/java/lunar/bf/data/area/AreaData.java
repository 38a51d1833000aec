/*
 * Holds an area's protection settings as a ChunkData, and a list of player UUIDs.
 */
package lunar.bf.data.area;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import lunar.bf.data.world.ChunkData;

public class AreaData implements Serializable
{
	private static final long serialVersionUID = 1L;

	public ChunkData chunk_data;

	public List<UUID> players_uuids;
}
