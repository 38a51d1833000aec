/*
 * A plain panel under ID "07" and sub "c", titled by the caller.
 */
package lunar.bf.panels.worlds;

import lunar.bf.panels.PlainPanel;

public class ProtectionPanel extends PlainPanel
{
	public ProtectionPanel (String title)
	{
		super ("07", title, "c");
	}
}
