package lunar.bf.data.faction;

import org.bukkit.Material;

/**
 * A panel of the Go back history, with the player's panel state at the time it was left.
 */
public class PanelInfoData
{
	public String title, sub, var, search_list_parameter, panel_lists_id;

	public int size, page;

	public Material center;

	public PanelInfoData (String title, String sub, int size, Material center, String var, String search_list_parameter, String panel_lists_id, int page)
	{
		this.title = title;
		this.sub = sub;
		this.size = size;
		this.center = center;
		this.var = var;
		this.search_list_parameter = search_list_parameter;
		this.panel_lists_id = panel_lists_id;
		this.page = page;
	}

	public void connectToPlayerInfo (PlayerData player_info)
	{
		player_info.var = var;
		player_info.search_list_parameter = search_list_parameter;
		player_info.panel_lists_id = panel_lists_id;
	}
}
