/*
 * Takes a title, var, faction and homes list; only the title goes on, with ID "10" and sub "f".
 */
package lunar.bf.panels.faction;

import java.util.List;

import lunar.bf.data.faction.FactionData;
import lunar.bf.data.faction.HomeData;
import lunar.bf.panels.PlainPanel;

public class HomesPanel extends PlainPanel
{
	public HomesPanel (String title, String var, FactionData faction_info, List<HomeData> homes)
	{
		super ("10", title, "f");
	}
}
