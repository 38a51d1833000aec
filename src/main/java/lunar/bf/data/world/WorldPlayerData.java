package lunar.bf.data.world;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A player's claims in one world.
 */
public class WorldPlayerData implements Serializable
{
	private static final long serialVersionUID = 1L;

	public List<ChunkData> chunks = new ArrayList<>();
}
