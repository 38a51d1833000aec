/*
 * A plain panel titled "Settings Info", under ID "16" with an empty sub.
 */
package lunar.bf.panels.info;

import lunar.bf.panels.PlainPanel;

public class SettingsInfoPanel extends PlainPanel
{
	public SettingsInfoPanel ()
	{
		super ("16", "Settings Info", "");
	}
}
