package lunar.bf.data.faction;

import java.io.Serializable;

import lunar.bf.data.Data;

import org.bukkit.Color;
import org.bukkit.Location;

/**
 * The location and colour are kept in the home files, not in bf.ser.
 */
public class HomeData implements Serializable
{
	private static final long serialVersionUID = 1L;

	public Data<Long> data;

	public transient Location loc;

	public transient Color color;

	public boolean isPublic = false;

	public HomeData (Data<Long> data, Location loc, Color color)
	{
		this.data = data;
		this.loc = loc;
		this.color = color;
	}
}
