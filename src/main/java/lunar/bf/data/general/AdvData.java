package lunar.bf.data.general;

import java.io.Serializable;
import java.util.List;

/**
 * A group of advancements, by their keys, and what the group is worth.
 */
public class AdvData implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String name;

	public int value;

	public List<String> advs;

	public AdvData (String name, int value, List<String> advs)
	{
		this.name = name;
		this.value = value;
		this.advs = advs;
	}
}
