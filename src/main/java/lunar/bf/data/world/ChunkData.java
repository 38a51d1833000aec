package lunar.bf.data.world;

import java.io.Serializable;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;

/**
 * A claimed chunk, or the protection settings of a world or an area.
 */
public class ChunkData implements Serializable
{
	private static final long serialVersionUID = 1L;

	public int x, z;

	public String id;

	public boolean enabled = true;

	// protected passive entities and the entities whose explosions are stopped
	public List<EntityType> entities, explosions, entities_build;

	public List<Material> blocks_build;

	public ChunkData (int x, int z)
	{
		this.x = x;
		this.z = z;
	}
}
