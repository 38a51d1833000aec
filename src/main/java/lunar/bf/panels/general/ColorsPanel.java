/*
 * A plain panel under ID "25" with an empty sub, titled by the caller.
 */
package lunar.bf.panels.general;

import lunar.bf.panels.PlainPanel;

public class ColorsPanel extends PlainPanel
{
	public ColorsPanel (String title, String var)
	{
		super ("25", title, "");
	}
}
