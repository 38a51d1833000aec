/*
 * A plain panel titled "Advancements", under ID "32" and sub "c".
 */
package lunar.bf.panels.config;

import lunar.bf.panels.PlainPanel;

public class AdvPanel extends PlainPanel
{
	public AdvPanel ()
	{
		super ("32", "Advancements", "c");
	}
}
