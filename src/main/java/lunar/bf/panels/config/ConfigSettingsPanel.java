/*
 * A plain panel titled "Config Settings", under ID "35" and sub "c".
 */
package lunar.bf.panels.config;

import lunar.bf.panels.PlainPanel;

public class ConfigSettingsPanel extends PlainPanel
{
	public ConfigSettingsPanel ()
	{
		super ("35", "Config Settings", "c");
	}
}
