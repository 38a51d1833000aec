/*
 * A plain panel titled "Chunks", under ID "08" and sub "f".
 */
package lunar.bf.panels.faction;

import lunar.bf.panels.PlainPanel;

public class ChunksPanel extends PlainPanel
{
	public ChunksPanel ()
	{
		super ("08", "Chunks", "f");
	}
}
