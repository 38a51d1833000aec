/*
 * A plain panel titled "Home Settings", under ID "31" and sub "c".
 */
package lunar.bf.panels.worlds;

import lunar.bf.panels.PlainPanel;

public class HomeSettingsPanel extends PlainPanel
{
	public HomeSettingsPanel ()
	{
		super ("31", "Home Settings", "c");
	}
}
