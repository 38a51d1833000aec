/*
 * A plain panel titled "Default Faction", under ID "29" and sub "c".
 */
package lunar.bf.panels.config;

import lunar.bf.panels.PlainPanel;

public class DefaultFactionPanel extends PlainPanel
{
	public DefaultFactionPanel ()
	{
		super ("29", "Default Faction", "c");
	}
}
