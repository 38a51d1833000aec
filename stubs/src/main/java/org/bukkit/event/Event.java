// Stand-in for the Bukkit API (no registry serves it): only what BF calls, written from those calls.
package org.bukkit.event;

/** Every event here can be cancelled; the server reads it back where it matters. */
public abstract class Event
{
	private boolean cancelled;

	public boolean isCancelled () { return cancelled; }

	public void setCancelled (boolean cancelled) { this.cancelled = cancelled; }
}
