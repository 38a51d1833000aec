/*
 * A plain panel titled "Worlds", under ID "23" and sub "c".
 */
package lunar.bf.panels.worlds;

import lunar.bf.panels.PlainPanel;

public class WorldsPanel extends PlainPanel
{
	public WorldsPanel ()
	{
		super ("23", "Worlds", "c");
	}
}
