// Stand-in for the Bukkit API (no registry serves it): only what BF calls, written from those calls.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

import standin.StandInServer;

public class PluginManager
{
	private final List<Listener> listeners = new ArrayList<>();

	public void registerEvents (Listener listener, JavaPlugin plugin) { listeners.add (listener); }

	/** Each @EventHandler method that takes this event gets it; a failing handler is logged. */
	public void callEvent (Event event)
	{
		for (Listener listener : listeners)
		{
			for (Method method : listener.getClass ().getMethods ())
			{
				if (method.isAnnotationPresent (EventHandler.class) && method.getParameterTypes ()[0].isInstance (event))
				{
					try
					{
						method.invoke (listener, event);
					}
					catch (ReflectiveOperationException e)
					{
						StandInServer.current.error (e.getCause () == null ? e : e.getCause ());
					}
				}
			}
		}
	}
}
