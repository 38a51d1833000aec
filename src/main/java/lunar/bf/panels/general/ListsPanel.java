/*
 * A plain panel under ID "30" with an empty sub; only the title goes on.
 */
package lunar.bf.panels.general;

import java.util.List;

import lunar.bf.panels.PlainPanel;

public class ListsPanel extends PlainPanel
{
	public ListsPanel (String title, String var, List<String> list, String search, int id)
	{
		super ("30", title, "");
	}
}
