package lunar.bf.data;

import java.io.Serializable;

/**
 * An id with a display name. The name is the lower-case display, used for lookups in any case.
 */
public class Data<T> implements Serializable
{
	private static final long serialVersionUID = 1L;

	private T id;

	private String name;

	public String display;

	public Data (T id, String display)
	{
		this.id = id;
		setName (display);
	}

	public T getID ()
	{
		return id;
	}

	public String getName ()
	{
		return name;
	}

	public void setName (String display)
	{
		this.display = display;
		name = display.toLowerCase ();
	}
}
