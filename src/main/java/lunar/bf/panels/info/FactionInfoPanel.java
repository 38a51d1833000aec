/*
 * A plain panel under ID "15" with an empty sub, titled by the caller.
 */
package lunar.bf.panels.info;

import lunar.bf.panels.PlainPanel;

public class FactionInfoPanel extends PlainPanel
{
	public FactionInfoPanel (String title)
	{
		super ("15", title, "");
	}
}
