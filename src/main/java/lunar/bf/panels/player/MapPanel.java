/*
 * A plain panel titled "Map", under ID "18" with an empty sub.
 */
package lunar.bf.panels.player;

import lunar.bf.panels.PlainPanel;

public class MapPanel extends PlainPanel
{
	public MapPanel ()
	{
		super ("18", "Map", "");
	}
}
