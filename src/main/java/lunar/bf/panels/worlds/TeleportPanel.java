/*
 * A plain panel titled "Teleport", under ID "26" and sub "c".
 */
package lunar.bf.panels.worlds;

import lunar.bf.panels.PlainPanel;

public class TeleportPanel extends PlainPanel
{
	public TeleportPanel ()
	{
		super ("26", "Teleport", "c");
	}
}
