// Stand-in for the Bukkit API (no registry serves it): only what BF calls, written from those calls.
package org.bukkit.entity;

public enum EntityType
{
	PLAYER, COW, PIG, SHEEP, CHICKEN, HORSE, LLAMA, VILLAGER, WOLF, CAT, ZOMBIE, SKELETON, CREEPER, PRIMED_TNT, MINECART_TNT,
	MINECART_CHEST, FIREBALL, ENDER_CRYSTAL, WITHER_SKULL, ITEM_FRAME, ARMOR_STAND
}
