/*
 * A plain panel titled "Age Timer", under ID "04" and sub "c".
 */
package lunar.bf.panels.config;

import lunar.bf.panels.PlainPanel;

public class AgeTimerPanel extends PlainPanel
{
	public AgeTimerPanel ()
	{
		super ("04", "Age Timer", "c");
	}
}
