/*
 * A plain panel under ID "24" and sub "f"; only the caller's title reaches the panel.
 */
package lunar.bf.panels.faction;

import java.util.List;

import lunar.bf.data.faction.FactionData;
import lunar.bf.panels.PlainPanel;

public class FactionsPanel extends PlainPanel
{
	public FactionsPanel (List<FactionData> factions, String title)
	{
		super ("24", title, "f");
	}
}
