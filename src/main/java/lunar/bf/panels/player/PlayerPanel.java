/*
 * A plain panel titled "Player", under ID "20" with an empty sub.
 */
package lunar.bf.panels.player;

import lunar.bf.panels.PlainPanel;

public class PlayerPanel extends PlainPanel
{
	public PlayerPanel ()
	{
		super ("20", "Player", "");
	}
}
