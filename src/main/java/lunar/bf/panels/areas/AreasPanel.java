/*
 * A plain panel titled "Areas", under ID "03" and sub "c".
 */
package lunar.bf.panels.areas;

import lunar.bf.panels.PlainPanel;

public class AreasPanel extends PlainPanel
{
	public AreasPanel ()
	{
		super ("03", "Areas", "c");
	}
}
