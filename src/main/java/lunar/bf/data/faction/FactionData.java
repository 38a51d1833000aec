/*
 * Holds one faction's serializable state: roles whose member lists define membership, homes,
 * claimed chunks, tag, color and description. It answers membership queries by scanning the roles
 * in list order, so the first role that contains a UUID decides the result. getChunks merges each
 * member's per-world chunk lists with the faction's own list, and getFullName builds the coloured
 * display string.
 */
package lunar.bf.data.faction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import lunar.bf.data.Data;
import lunar.bf.data.world.ChunkData;
import lunar.bf.listeners.Main;
import lunar.bf.smiths.MSmith;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;

public class FactionData implements Serializable
{
    
    private static final long serialVersionUID = 7430266761298535114L;	

	public Data<Long> data;
	
	public String color = ChatColor.WHITE+"";
	
	public String tag = "";

	public String desc = "";

	public boolean is_public = false;

	public long mail_cooldown = 0L;

	public List<RoleData> roles = new ArrayList<RoleData>();

	public List<HomeData> homes = new ArrayList<HomeData>();

	public List<ChunkData> chunks = new ArrayList<ChunkData>();
	
	public int[] max;
	
	/**
	 * Transient, so it is not written during serialization and is null after the object is read
	 * back until code assigns it again.
	 */
	public transient ItemStack banner = null;


    public FactionData(Data<Long> data, List<RoleData> roles, int[] max)
    {
        this.data = data;
        this.roles = roles;
		this.max = max;
    }


	/**
	 * Builds a new list on every call and removes no duplicates. Members missing from the players
	 * lookup are skipped. Each member's world_info needs an entry for every index of the worlds
	 * list, as JoinEvent.addInfo creates them.
	 */
	public List<ChunkData> getChunks()
	{
		List<ChunkData> chunks = new ArrayList<ChunkData>();

		for (UUID uuid : getPlayers())
		{
			PlayerData player_info = MSmith.get(Main.bf.players, uuid, 0);

			if (player_info == null) continue;

			for (int w = 0; w < Main.bf.worlds.size(); w++)
			{
				chunks.addAll(player_info.world_info.get(w).chunks);
			}
		}

		// The faction's own chunks are appended after all member-owned chunks.
		chunks.addAll(this.chunks);

		return chunks;
	}

	/**
	 * A UUID listed under two roles appears twice in the result.
	 */
	public List<UUID> getPlayers()
	{
		List<UUID> players = new ArrayList<UUID>();

		for (RoleData role : roles)
		{
			players.addAll(role.players);
		}

		return players;
	}


	/**
	 * Returns the stored UUID instance equal to the argument, or null when no role lists it.
	 */
	public UUID getPlayer(UUID uuid)
	{
		for (RoleData role : roles)
		{
			for (UUID plw_uuid : role.players)
			{
				if (plw_uuid.equals(uuid))
				{
					return plw_uuid;
				}
			}
		}

		return null;
	}


	public RoleData getPlayerRole(UUID uuid)
	{
		for (RoleData role : roles)
		{
			for (UUID plw_uuid : role.players)
			{
				if (plw_uuid.equals(uuid))
				{
					return role;
				}
			}
		}

		return null;
	}


	/**
	 * Stops after the first role that held the UUID, so only one occurrence is removed.
	 */
	public boolean removePlayer(UUID uuid)
	{
		for (RoleData role : roles)
		{
			if (role.players.remove(uuid))
			{
				return true;
			}
		}

		return false;
	}


	public RoleData getPlayerRole(String role_name)
	{
		return MSmith.get(roles, role_name, 1);
	}


	/**
	 * With color red, tag ABC and display Foo, the result reads [ABC] Foo with white brackets and
	 * a red tag and name.
	 */
	public String getFullName()
	{
		return ChatColor.WHITE+"["+color+tag+ChatColor.WHITE+"] "+color+data.display;
	}
}
