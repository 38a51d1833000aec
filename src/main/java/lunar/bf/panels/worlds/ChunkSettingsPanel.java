/*
 * A plain panel titled "Chunk Settings", under ID "22" and sub "c".
 */
package lunar.bf.panels.worlds;

import lunar.bf.panels.PlainPanel;

public class ChunkSettingsPanel extends PlainPanel
{
	public ChunkSettingsPanel ()
	{
		super ("22", "Chunk Settings", "c");
	}
}
