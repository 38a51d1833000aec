// Stand-in for the Bukkit API (no registry serves it): only what BF calls, written from those calls.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;

/** The server fills commands from plugin.yml before onEnable. */
public abstract class JavaPlugin
{
	public final Map<String, PluginCommand> commands = new HashMap<>();

	public void onEnable () { }

	public void onDisable () { }

	public PluginCommand getCommand (String name) { return commands.get (name); }

	public Logger getLogger () { return Logger.getLogger (getClass ().getName ()); }
}
