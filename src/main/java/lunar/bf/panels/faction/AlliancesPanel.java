/*
 * A plain panel titled "Alliances", under ID "34" and sub "f".
 */
package lunar.bf.panels.faction;

import lunar.bf.panels.PlainPanel;

public class AlliancesPanel extends PlainPanel
{
	public AlliancesPanel ()
	{
		super ("34", "Alliances", "f");
	}
}
