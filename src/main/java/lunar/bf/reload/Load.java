/*
 * Seeds default settings: three block protections appended to the shared list, and the default
 * protected passive entities and explosion sources of a world or area.
 */
package lunar.bf.reload;

import java.util.ArrayList;
import java.util.Arrays;

import lunar.bf.data.general.BlockProt;
import lunar.bf.data.world.ChunkData;
import lunar.bf.listeners.Main;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;

/**
 * Default settings.
 */
final public class Load
{
	/**
	 * The default block protections.
	 */
	public static void permsAssets ()
	{
		BlockProt containers = new BlockProt ("containers");
		containers.blocks.addAll (Arrays.asList (Material.CHEST, Material.TRAPPED_CHEST, Material.BARREL, Material.FURNACE));
		containers.entities.addAll (Arrays.asList (EntityType.MINECART_CHEST, EntityType.ITEM_FRAME));
		BlockProt doors = new BlockProt ("doors");
		doors.blocks.addAll (Arrays.asList (Material.OAK_DOOR, Material.IRON_DOOR, Material.OAK_TRAPDOOR, Material.OAK_FENCE_GATE));
		BlockProt redstone = new BlockProt ("redstone");
		redstone.blocks.addAll (Arrays.asList (Material.LEVER, Material.STONE_BUTTON, Material.REPEATER, Material.COMPARATOR));
		// Appended in this order, so on an empty list they hold indices 0 to 2 and a user-made
		// protection comes at 3; each call appends again.
		Main.bf.blocks_prot.addAll (Arrays.asList (containers, doors, redstone));
	}

	/**
	 * World or area settings: the protected passive entities and the explosion sources.
	 */
	public static void assets (ChunkData chunk_data)
	{
		// Copied into ArrayLists because Arrays.asList is fixed-size and later adds or removes on
		// it would throw; any previous lists are replaced.
		chunk_data.entities = new ArrayList<>(Arrays.asList (EntityType.COW, EntityType.PIG, EntityType.SHEEP, EntityType.CHICKEN, EntityType.HORSE, EntityType.LLAMA, EntityType.VILLAGER));
		chunk_data.explosions = new ArrayList<>(Arrays.asList (EntityType.CREEPER, EntityType.PRIMED_TNT, EntityType.MINECART_TNT, EntityType.FIREBALL, EntityType.ENDER_CRYSTAL, EntityType.WITHER_SKULL));
	}
}
