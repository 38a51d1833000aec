/*
 * A plain panel titled "Not Faction", under ID "11" and sub "f".
 */
package lunar.bf.panels.faction;

import lunar.bf.panels.PlainPanel;

public class NotFactionPanel extends PlainPanel
{
	public NotFactionPanel ()
	{
		super ("11", "Not Faction", "f");
	}
}
