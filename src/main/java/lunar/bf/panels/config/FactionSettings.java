/*
 * A plain panel titled "Faction Settings", under ID "06" and sub "c".
 */
package lunar.bf.panels.config;

import lunar.bf.panels.PlainPanel;

public class FactionSettings extends PlainPanel
{
	public FactionSettings ()
	{
		super ("06", "Faction Settings", "c");
	}
}
