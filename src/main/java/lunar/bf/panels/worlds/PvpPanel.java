/*
 * A plain panel titled "Pvp", under ID "38" and sub "c".
 */
package lunar.bf.panels.worlds;

import lunar.bf.panels.PlainPanel;

public class PvpPanel extends PlainPanel
{
	public PvpPanel ()
	{
		super ("38", "Pvp", "c");
	}
}
