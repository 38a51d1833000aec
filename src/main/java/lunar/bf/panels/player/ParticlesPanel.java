/*
 * A plain panel under ID "19" with an empty sub, titled by the caller.
 */
package lunar.bf.panels.player;

import lunar.bf.panels.PlainPanel;

public class ParticlesPanel extends PlainPanel
{
	public ParticlesPanel (String title)
	{
		super ("19", title, "");
	}
}
