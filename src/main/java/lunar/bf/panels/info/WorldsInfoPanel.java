/*
 * A plain panel under ID "17" with an empty sub, titled by the caller.
 */
package lunar.bf.panels.info;

import lunar.bf.panels.PlainPanel;

public class WorldsInfoPanel extends PlainPanel
{
	public WorldsInfoPanel (String title)
	{
		super ("17", title, "");
	}
}
