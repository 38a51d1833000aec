// Stand-in for a Minecraft server that hosts BF: one world, players by name, the plug-in from
// plugin.yml, a tick-driven scheduler. Used by the console start and by the tests.
package standin;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer
{
	public static StandInServer current;

	public final World world = new World ("world");

	// online players by lower-case name; names of all who ever joined, by id; operators' lower-case names
	public final Map<String, Player> players = new LinkedHashMap<>();

	public final Map<UUID, String> names = new HashMap<>();

	public final Set<String> ops = new HashSet<>();

	public final BukkitScheduler scheduler = new BukkitScheduler ();

	public final PluginManager plugins = new PluginManager ();

	// what failed in a task, a handler or a command, as a server would log it
	public final List<Throwable> errors = new ArrayList<>();

	public JavaPlugin plugin;

	private final Map<String, PluginCommand> commands = new HashMap<>();

	// where players' messages and panels are printed; null prints nothing
	private final PrintStream out;

	public StandInServer (PrintStream out)
	{
		this.out = out;
		current = this;
	}

	/** Creates the main class plugin.yml names, wires its commands with their aliases and enables it. */
	@SuppressWarnings("unchecked")
	public void start () throws Exception
	{
		Map<String, Object> yml;
		try (InputStream in = getClass ().getClassLoader ().getResourceAsStream ("plugin.yml"))
		{
			yml = new Yaml ().load (in);
		}
		plugin = (JavaPlugin) Class.forName ((String) yml.get ("main")).getDeclaredConstructor ().newInstance ();
		for (Map.Entry<String, Object> entry : ((Map<String, Object>) yml.get ("commands")).entrySet ())
		{
			PluginCommand command = new PluginCommand (entry.getKey ());
			plugin.commands.put (entry.getKey (), command);
			commands.put (entry.getKey (), command);
			Object aliases = ((Map<String, Object>) entry.getValue ()).get ("aliases");
			if (aliases != null) for (String alias : (List<String>) aliases) commands.put (alias, command);
		}
		plugin.onEnable ();
	}

	public void stop ()
	{
		plugin.onDisable ();
	}

	public void tick (int ticks)
	{
		for (int i = 0; i < ticks; i++) scheduler.tick ();
	}

	/** Player ids are made from the name, so a player is the same after a restart. */
	public Player join (String name)
	{
		UUID uuid = UUID.nameUUIDFromBytes (("OfflinePlayer:" + name).getBytes (StandardCharsets.UTF_8));
		Player player = new Player (uuid, name, new Location (world, 0.5, 64, 0.5));
		names.put (uuid, name);
		players.put (name.toLowerCase (), player);
		plugins.callEvent (new PlayerJoinEvent (player));
		return player;
	}

	public void quit (String name)
	{
		Player player = players.remove (name.toLowerCase ());
		if (player != null) plugins.callEvent (new PlayerQuitEvent (player));
	}

	/** A line such as "/f create ABC": the label, then the args. */
	public boolean command (Player player, String line)
	{
		String[] words = line.substring (1).trim ().split (" +");
		PluginCommand command = commands.get (words[0].toLowerCase ());
		if (command == null)
		{
			player.sendMessage ("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try
		{
			return command.getExecutor ().onCommand (player, command, words[0], Arrays.copyOfRange (words, 1, words.length));
		}
		catch (RuntimeException e)
		{
			error (e);
			return false;
		}
	}

	/** Chat that no handler cancels goes to everyone. */
	public void chat (Player player, String msg)
	{
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent (player, msg);
		plugins.callEvent (event);
		if (!event.isCancelled ()) for (Player plw : players.values ()) plw.sendMessage ("<" + player.getPlayerListName () + "> " + msg);
	}

	/** A click on a slot of the open panel; key is the number key pressed, 1 to 9, or 0. */
	public void click (Player player, int slot, int key)
	{
		if (player.getOpenInventory () == null)
			print (player.getName (), "(no panel is open)");
		else
			plugins.callEvent (new InventoryClickEvent (player, player.getOpenInventory (), slot, key - 1));
	}

	public void error (Throwable e)
	{
		errors.add (e);
		e.printStackTrace ();
	}

	public void print (String name, String msg)
	{
		if (out != null) out.println ("[" + name + "] " + msg.replaceAll ("§.", ""));
	}

	public void printPanel (Player player, Inventory inv)
	{
		print (player.getName (), "panel: " + inv.getTitle ());
		for (int slot = 0; slot < inv.getSize (); slot++)
		{
			ItemStack item = inv.getItem (slot);
			if (item == null) continue;
			List<String> lore = item.getItemMeta ().getLore ();
			print (player.getName (), "  " + slot + ": " + item.getItemMeta ().getDisplayName () + " x" + item.getAmount () + (lore == null ? "" : " | " + String.join (" | ", lore)));
		}
	}

	/** One console line: join, op, quit, list, or NAME followed by a command, say or click. */
	void console (String line)
	{
		String[] words = line.trim ().split (" +");
		Player player = players.get (words[0].toLowerCase ());
		if (words.length == 2 && words[0].equals ("join")) join (words[1]);
		else if (words.length == 2 && words[0].equals ("op")) ops.add (words[1].toLowerCase ());
		else if (words.length == 2 && words[0].equals ("quit")) quit (words[1]);
		else if (words[0].equals ("list")) for (Player plw : players.values ()) out.println (plw.getPlayerListName ().replaceAll ("§.", ""));
		else if (player != null && words.length > 1 && words[1].startsWith ("/")) command (player, line.trim ().substring (words[0].length ()).trim ());
		else if (player != null && words.length > 2 && words[1].equals ("say")) chat (player, line.trim ().substring (line.indexOf ("say") + 4));
		else if (player != null && words.length > 2 && words[1].equals ("click")) click (player, Integer.parseInt (words[2]), words.length > 3 ? Integer.parseInt (words[3]) : 0);
		else out.println ("? join NAME | op NAME | quit NAME | list | wait TICKS | stop | NAME /command | NAME say TEXT | NAME click SLOT [KEY]");
	}

	/** The console: a line a command from standard input, 20 ticks a second, until stop. */
	public static void main (String[] args) throws Exception
	{
		StandInServer server = new StandInServer (System.out);
		server.start ();
		System.out.println ("BF enabled; type a command, or stop.");
		Thread ticks = new Thread (() -> {
			while (true)
			{
				try
				{
					Thread.sleep (50);
				}
				catch (InterruptedException e)
				{
					return;
				}
				synchronized (server)
				{
					server.tick (1);
				}
			}
		});
		ticks.setDaemon (true);
		ticks.start ();
		BufferedReader in = new BufferedReader (new InputStreamReader (System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine ()) != null && !line.trim ().equals ("stop");)
		{
			if (line.trim ().isEmpty ()) continue;
			if (line.trim ().startsWith ("wait ")) Thread.sleep (50 * Long.parseLong (line.trim ().substring (5).trim ()));
			else synchronized (server)
			{
				try
				{
					server.console (line);
				}
				catch (RuntimeException e)
				{
					server.error (e);
				}
			}
		}
		ticks.interrupt ();
		synchronized (server)
		{
			server.stop ();
		}
		System.exit (0);
	}
}
