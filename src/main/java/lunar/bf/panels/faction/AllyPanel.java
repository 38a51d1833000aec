/*
 * A plain panel under ID "01" and sub "f", titled by the caller.
 */
package lunar.bf.panels.faction;

import lunar.bf.panels.PlainPanel;

public class AllyPanel extends PlainPanel
{
	public AllyPanel (String title)
	{
		super ("01", title, "f");
	}
}
