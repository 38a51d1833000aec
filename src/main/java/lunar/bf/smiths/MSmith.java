package lunar.bf.smiths;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import lunar.bf.data.Data;
import lunar.bf.data.faction.FactionData;
import lunar.bf.data.faction.PlayerData;
import lunar.bf.listeners.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Shared helpers: list lookups, text files, faction messages and lore lines.
 */
final public class MSmith
{
	/**
	 * The first element whose data field matches the key, or null. With by 0 the key is the id,
	 * with by 1 it is a name in any case.
	 */
	public static <T> T get (List<T> list, Object key, int by)
	{
		int i = getIndex (list, key, by);
		return i == -1 ? null : list.get (i);
	}

	public static <T> int getIndex (List<T> list, Object key, int by)
	{
		for (int i = 0; i < list.size (); i++)
		{
			Data<?> data;
			try
			{
				data = (Data<?>) list.get (i).getClass ().getField ("data").get (list.get (i));
			}
			catch (ReflectiveOperationException e)
			{
				throw new IllegalArgumentException (e);
			}
			if (by == 0 ? Objects.equals (data.getID (), key) : data.getName ().equals (String.valueOf (key).toLowerCase ())) return i;
		}
		return -1;
	}

	public static void writeFile (String path, Iterator<String> lines)
	{
		File file = new File (path);
		file.getParentFile ().mkdirs ();
		List<String> all = new ArrayList<>();
		lines.forEachRemaining (all::add);
		try
		{
			Files.write (file.toPath (), all, StandardCharsets.UTF_8);
		}
		catch (IOException e)
		{
			e.printStackTrace ();
		}
	}

	/**
	 * The lines of the file, or an empty list when it can't be read.
	 */
	public static List<String> readFile (String path)
	{
		try
		{
			return Files.readAllLines (new File (path).toPath (), StandardCharsets.UTF_8);
		}
		catch (IOException e)
		{
			return new ArrayList<>();
		}
	}

	/**
	 * Online members get the message; with mail, offline members find it in their mail.
	 */
	public static void sendInfoToFaction (FactionData faction, String msg, boolean mail)
	{
		for (UUID uuid : faction.getPlayers ())
		{
			Player player = Bukkit.getPlayer (uuid);
			PlayerData player_info = get (Main.bf.players, uuid, 0);
			if (player != null) player.sendMessage (msg);
			else if (mail && player_info != null) player_info.mail.add (msg);
		}
	}

	/**
	 * Lore lines: the title, then the entries lines_size to a line, at most max_lines lines. With
	 * more, a last "..." tells that some were left out.
	 */
	public static List<String> dividedString (PlayerData player_info, List<String> list, String title, boolean more)
	{
		List<String> lines = new ArrayList<>();
		lines.add (title);
		for (int i = 0; i < list.size (); i += player_info.lines_size)
		{
			if (lines.size () > player_info.max_lines)
			{
				if (more) lines.add (ChatColor.WHITE + "...");
				break;
			}
			lines.add (ChatColor.WHITE + String.join (", ", list.subList (i, Math.min (list.size (), i + player_info.lines_size))));
		}
		return lines;
	}

	public static void stopPlayerTask (PlayerData player_info, int slot)
	{
		if (player_info.ids[slot] == null) return;
		Bukkit.getScheduler ().cancelTask (player_info.ids[slot]);
		player_info.ids[slot] = null;
	}
}
