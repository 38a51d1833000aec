/*
 * A plain panel titled "Disable Chunks", under ID "33" and sub "c".
 */
package lunar.bf.panels.config;

import lunar.bf.panels.PlainPanel;

public class DisableChunksPanel extends PlainPanel
{
	public DisableChunksPanel ()
	{
		super ("33", "Disable Chunks", "c");
	}
}
