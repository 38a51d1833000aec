/*
 * A plain panel under ID "14" with an empty sub; only the title goes on.
 */
package lunar.bf.panels.general;

import lunar.bf.panels.PlainPanel;

import org.bukkit.Material;

public class NumberPanel extends PlainPanel
{
	public NumberPanel (String title, Material center, double amount)
	{
		super ("14", title, "");
	}
}
