/*
 * A faction role: its id and name, a colour code, rights taken from all_cmds and all_access, and
 * the UUIDs of its members. FactionCmds moves UUIDs between the players lists of a faction's
 * roles. getPlayersNames resolves those UUIDs through Main.bf.players.
 */
package lunar.bf.data.faction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lunar.bf.data.Data;
import lunar.bf.listeners.Main;
import lunar.bf.smiths.MSmith;

public class RoleData implements Serializable
{
	private static final long serialVersionUID = 1L;

	public Data<Long> data;

	public String color;

	public List<String> cmds_allowed, access_allowed;

	/**
	 * Starts empty for every new role, so a copied template role never carries members over.
	 */
	public List<UUID> players = new ArrayList<>();

	public RoleData (Data<Long> data, String color, List<String> cmds_allowed, List<String> access_allowed)
	{
		this.data = data;
		this.color = color;
		this.cmds_allowed = cmds_allowed;
		this.access_allowed = access_allowed;
	}

	/**
	 * Members without a player record are left out.
	 */
	public String[] getPlayersNames ()
	{
		List<String> names = new ArrayList<>();
		for (UUID uuid : players)
		{
			PlayerData player_info = MSmith.get (Main.bf.players, uuid, 0);
			if (player_info != null) names.add (player_info.data.display);
		}
		// Names are in the order of the players list.
		return names.toArray (new String[0]);
	}
}
