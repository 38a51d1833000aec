// Stand-in for the Bukkit API (no registry serves it): only what BF calls, written from those calls.
package org.bukkit;

public enum Material
{
	AIR, STONE, DIRT, GRASS_BLOCK, COBBLESTONE, OAK_PLANKS, BRICKS, BOOKSHELF, CHEST, TRAPPED_CHEST, BARREL, FURNACE,
	OAK_DOOR, IRON_DOOR, OAK_TRAPDOOR, OAK_FENCE_GATE, LEVER, STONE_BUTTON, REPEATER, COMPARATOR, RAIL, COMMAND_BLOCK, BARRIER,
	GREEN_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE, PAPER, BOOK, EMERALD, NAME_TAG, EGG, ARMOR_STAND, PLAYER_HEAD,
	WHITE_BANNER, ORANGE_BANNER, MAGENTA_BANNER, LIGHT_BLUE_BANNER, YELLOW_BANNER, LIME_BANNER, PINK_BANNER, GRAY_BANNER,
	LIGHT_GRAY_BANNER, CYAN_BANNER, PURPLE_BANNER, BLUE_BANNER, BROWN_BANNER, GREEN_BANNER, RED_BANNER, BLACK_BANNER;

	/** The material of that name, or null. */
	public static Material getMaterial (String name)
	{
		for (Material material : values ())
		{
			if (material.name ().equals (name)) return material;
		}
		return null;
	}
}
