/*
 * A plain panel under ID "02" and sub "c", titled by the caller.
 */
package lunar.bf.panels.areas;

import lunar.bf.panels.PlainPanel;

public class AreasInfoPanel extends PlainPanel
{
	public AreasInfoPanel (String title)
	{
		super ("02", title, "c");
	}
}
