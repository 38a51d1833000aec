package lunar.bf.data.faction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import lunar.bf.data.Data;
import lunar.bf.data.world.WorldPlayerData;
import lunar.bf.listeners.Main;
import lunar.bf.panels.MainPanel;
import lunar.bf.panels.Panel;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Persisted player record. The transient fields are per-session state, set here and again by
 * BF.load after every load.
 */
public class PlayerData implements Serializable
{
	private static final long serialVersionUID = 1L;

	public Data<UUID> data;

	public Long faction_id = null;

	// one entry per world of Main.bf.worlds, by the same index
	public List<WorldPlayerData> world_info = new ArrayList<>();

	public List<String> mail = new ArrayList<>();

	// last time online in ms, null while online in a BF world
	public Long age = null;

	public float version;

	public boolean tips = true;

	public int max_lines = 4, lines_size = 3;

	public List<Long> invites = new ArrayList<>();

	// task ids: 1 faction particles, 2 chunk borders, 7 panel load timeout
	public transient Integer[] ids;

	// what the faction particles and the chunk borders draw
	public transient List<Location> roles, borders;

	public transient Panel last_panel;

	public transient List<PanelInfoData> previous_panels;

	public transient FactionData faction, other_faction, mail_faction;

	public transient List<HomeData> homes;

	public transient String search_list_parameter, block_prot_id, var, panel_adv_id, panel_lists_id;

	public transient Long panel_role_id;

	public transient boolean isPanelLoading, panel_warn, cancel_back_update, remember_last;

	// the chat input awaited: 0 none, 2 and 3 a role, 5 a block protection name, 6 a block or entity, 9 a page
	public transient int chat_input;

	public PlayerData (Data<UUID> data)
	{
		this.data = data;
		ids = new Integer[8];
		roles = new ArrayList<>();
		borders = new ArrayList<>();
		last_panel = new MainPanel();
		previous_panels = new ArrayList<>();
		faction = new FactionData(new Data<Long>(-2L, ""), new ArrayList<RoleData>(Arrays.asList()), Main.bf.max.clone());
		other_faction = new FactionData(new Data<Long>(-2L, ""), new ArrayList<RoleData>(Arrays.asList()), Main.bf.max.clone());
		mail_faction = new FactionData(new Data<Long>(-2L, ""), new ArrayList<RoleData>(Arrays.asList()), Main.bf.max.clone());
		homes = new ArrayList<>();
		search_list_parameter = "";
		block_prot_id = "";
		var = "";
		panel_adv_id = "";
	}

	/**
	 * The next chat line of the player is taken as this input instead of being sent.
	 */
	public void catchChat (Player player, int input, String what)
	{
		chat_input = input;
		player.sendMessage (Main.bf.var.info_color + "Type " + ChatColor.RESET + what + Main.bf.var.info_color + " in the chat");
	}
}
