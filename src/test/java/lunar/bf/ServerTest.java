package lunar.bf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import lunar.bf.cmds.faction.FactionCmds;
import lunar.bf.data.faction.PlayerData;
import lunar.bf.listeners.Main;
import lunar.bf.smiths.MSmith;
import lunar.bf.smiths.YSmith;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import standin.StandInServer;

/**
 * Each test starts BF in a new stand-in server on an empty data folder, and fails on any error
 * the server logged.
 */
public abstract class ServerTest
{
	// a real server loads the plug-in's classes anew at every start, so their static lists too
	static final List<String> all_access = new ArrayList<>(FactionCmds.all_access);

	protected StandInServer server;

	@BeforeEach
	void start () throws Exception
	{
		YSmith.cleanFolder (new File ("plugins"));
		update ("0.5");
		restart ();
	}

	@AfterEach
	void noErrors ()
	{
		assertEquals (List.of (), server.errors);
	}

	/** The release number the update check reads. */
	protected static void update (String body) throws IOException
	{
		File file = new File ("latest-version.txt");
		Files.writeString (file.toPath (), body);
		System.setProperty ("bf.update_url", file.toURI ().toString ());
	}

	/** Stops the running server, if any, and starts a new one on the saved data. */
	protected void restart () throws Exception
	{
		if (server != null) server.stop ();
		FactionCmds.all_access = new ArrayList<>(all_access);
		server = new StandInServer (null);
		server.start ();
		server.tick (1);
	}

	protected Player op (String name)
	{
		server.ops.add (name.toLowerCase ());
		return server.join (name);
	}

	protected static PlayerData info (Player player)
	{
		return MSmith.get (Main.bf.players, player.getUniqueId (), 0);
	}

	/** Runs the command line and returns what the player was sent meanwhile. */
	protected String cmd (Player player, String line)
	{
		player.messages.clear ();
		server.command (player, line);
		return String.join ("\n", player.messages);
	}

	/** The slot of the first item whose name holds the text, or -1. */
	static int slot (Player player, String name)
	{
		Inventory inv = player.getOpenInventory ().getTopInventory ();
		for (int i = 0; i < inv.getSize (); i++)
		{
			if (inv.getItem (i) != null && inv.getItem (i).getItemMeta ().getDisplayName ().replaceAll ("§.", "").contains (name)) return i;
		}
		return -1;
	}

	static String lore (Player player, String name)
	{
		return String.join ("|", player.getOpenInventory ().getItem (slot (player, name)).getItemMeta ().getLore ());
	}

	String panel (Player player)
	{
		return player.getOpenInventory ().getTitle ().replaceAll ("§.", "");
	}

	/** Clicks the item named so, with a number key (1-9) or none (0), and lets the panel load. */
	void click (Player player, String name, int key)
	{
		player.messages.clear ();
		server.click (player, slot (player, name), key);
		server.tick (6);
	}

	String say (Player player, String text)
	{
		player.messages.clear ();
		server.chat (player, text);
		server.tick (3);
		return String.join ("\n", player.messages);
	}

	void openMenu (Player player)
	{
		cmd (player, "/f panel");
		server.tick (3);
	}
}
