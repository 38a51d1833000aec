package lunar.bf.events.join;

import java.util.UUID;

import lunar.bf.data.faction.FactionData;
import lunar.bf.data.faction.PlayerData;
import lunar.bf.listeners.Main;
import lunar.bf.smiths.MSmith;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * Shows a player where the other online members of the faction are.
 */
final public class FactionParticle
{
	public static void start (Player player, PlayerData player_info)
	{
		player_info.ids[1] = Bukkit.getScheduler ().scheduleSyncRepeatingTask (Main.inst, () -> {
			for (Location loc : player_info.roles) player.spawnParticle (Particle.VILLAGER_HAPPY, loc.clone ().add (0, 2.2, 0), 1);
		}, 0, 10);
	}

	/**
	 * The places of the other online members of the player's faction in that world.
	 */
	public static void updateInfo (Player player, UUID uuid, World world, PlayerData player_info)
	{
		player_info.roles.clear ();
		FactionData faction = MSmith.get (Main.bf.factions, player_info.faction_id, 0);
		if (faction == null) return;
		for (UUID plw_uuid : faction.getPlayers ())
		{
			Player plw = Bukkit.getPlayer (plw_uuid);
			if (plw != null && !plw_uuid.equals (uuid) && plw.getWorld () == world) player_info.roles.add (plw.getLocation ());
		}
	}
}
