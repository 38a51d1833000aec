/*
 * A plain panel titled "Banned Commands", under ID "21" and sub "c".
 */
package lunar.bf.panels.worlds;

import lunar.bf.panels.PlainPanel;

public class BannedCmdsPanel extends PlainPanel
{
	public BannedCmdsPanel ()
	{
		super ("21", "Banned Commands", "c");
	}
}
