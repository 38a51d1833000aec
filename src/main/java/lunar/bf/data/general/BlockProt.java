package lunar.bf.data.general;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lunar.bf.listeners.Main;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;

/**
 * A named set of blocks and entities. Its name is also a role access.
 */
public class BlockProt implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String name;

	public List<Material> blocks = new ArrayList<>();

	public List<EntityType> entities = new ArrayList<>();

	public BlockProt (String name)
	{
		this.name = name;
	}

	/**
	 * The stored protection with this name, or null.
	 */
	public BlockProt isContained ()
	{
		for (BlockProt prot : Main.bf.blocks_prot)
		{
			if (prot.name.equals (name)) return prot;
		}
		return null;
	}
}
