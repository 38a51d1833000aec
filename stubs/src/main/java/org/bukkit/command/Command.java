// Stand-in for the Bukkit API (no registry serves it): only what BF calls, written from those calls.
package org.bukkit.command;

public class Command
{
	private final String name;

	public Command (String name)
	{
		this.name = name;
	}

	public String getName () { return name; }
}
