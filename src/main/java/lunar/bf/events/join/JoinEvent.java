/*
 * Runs the join-time sequence for a player. It finds or creates their record and shows any patch
 * notes they have not seen. It then reports pending mail and, to holders of bf.console, an
 * available update with a clickable link. Last it starts the particle and chunk-border displays.
 * addInfo runs first because every later step reads the record it returns, and printPatchNotes
 * advances the stored version so each note is shown once.
 */
package lunar.bf.events.join;

import java.util.UUID;
import java.util.stream.IntStream;

import lunar.bf.data.Data;
import lunar.bf.data.faction.PlayerData;
import lunar.bf.data.general.VersionData;
import lunar.bf.data.world.WorldData;
import lunar.bf.data.world.WorldPlayerData;
import lunar.bf.listeners.Main;
import lunar.bf.smiths.MSmith;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Player;

final public class JoinEvent 
{	
	public static void update(Player player)
	{	
		UUID uuid = player.getUniqueId();
		// addInfo never returns null, so the dereferences below need no check.
		PlayerData player_info = addInfo(player, MSmith.get(Main.bf.players, uuid, 0));
		
		printPatchNotes(player, player_info);
		
		if (!player_info.mail.isEmpty()) 
		{
			player.sendMessage(Main.bf.var.info_color+"You have "+ChatColor.RESET+player_info.mail.size()+Main.bf.var.info_color+" new faction message(s)!");
			
			if (player_info.tips)
			player.sendMessage(Main.bf.var.info_color+"["+ChatColor.RESET+"Tip"+Main.bf.var.info_color+"] Type"+ChatColor.RESET+" /f mail read "+Main.bf.var.info_color+"to check the new faction messages!");
		}

		// -1f means no newer version is known.
		if (Main.inst.new_version != -1f && player.hasPermission("bf.console"))
		{
			player.sendMessage("[BF] "+ChatColor.YELLOW+"There's a new version available: "+ChatColor.RESET+Main.inst.new_version);

			TextComponent msg = new TextComponent(net.md_5.bungee.api.ChatColor.UNDERLINE+"Click here to download it");
			msg.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://www.spigotmc.org/resources/buildable-factions.86730/"));
			player.spigot().sendMessage(msg);
		}


		World world = player.getWorld();
        WorldData world_info = MSmith.get(Main.bf.worlds, world.getUID(), 0);
		
		// Both displays start before the world check below, so they run even when the player's
		// world is not in the worlds list.
		FactionParticle.start(player, player_info);
		ChunkBorder.start(player, player_info);

		
		// age is cleared only when the player's current world is registered.
		if (world_info == null) return;

		if (player_info.age != null) player_info.age = null;
		
	}
	
	
	@SuppressWarnings("nls")
	static PlayerData addInfo(Player player, PlayerData player_info)
	{		
	    if (player_info != null)
	    {
	    	player_info.data.setName(player.getName());
	    	return player_info;
	    }

		PlayerData plw_info = new PlayerData(new Data<UUID>(player.getUniqueId(), player.getName()));
		IntStream.range(0, Main.bf.worlds.size()).forEach(i -> plw_info.world_info.add(new WorldPlayerData()));
	    plw_info.version = Main.bf.versions[Main.bf.versions.length-1].version;
	    
	    Main.bf.players.add(plw_info);
	    
	    return plw_info;
	}
	
	/**
	 * Walks versions in array order and prints each entry newer than the stored version. For
	 * example, stored 1.2 with entries 1.1, 1.3 and 1.4 prints 1.3 and 1.4 and leaves 1.4 stored.
	 */
	static void printPatchNotes(Player player, PlayerData player_info)
	{	
		for (VersionData version_info : Main.bf.versions)
		{	
			if (version_info.version <= player_info.version) continue;
			
			player.sendMessage(" \n [BF] "+Main.bf.var.title+"-Version "+version_info.version+" Update-"+ChatColor.RESET+"\n"
							  +" \n"
							  +version_info.info);
			
			// Raised inside the loop, so any later entry at or below an already printed version is
			// skipped.
			player_info.version = version_info.version;
		}	

	}
	
}
