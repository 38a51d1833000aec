/*
 * A plain panel titled "Config Colors", under ID "27" and sub "c".
 */
package lunar.bf.panels.config;

import lunar.bf.panels.PlainPanel;

public class ConfigColorsPanel extends PlainPanel
{
	public ConfigColorsPanel ()
	{
		super ("27", "Config Colors", "c");
	}
}
