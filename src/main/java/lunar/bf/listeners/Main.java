package lunar.bf.listeners;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import lunar.bf.cmds.faction.FactionCmds;
import lunar.bf.cmds.world.WorldCmds;
import lunar.bf.data.BF;
import lunar.bf.events.EventsHolder;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's start: loads the state on enable and saves it on disable.
 */
public class Main extends JavaPlugin implements CommandExecutor
{
	public static BF bf;

	public static Main inst;

	// the newest release when it is above the last patch note, else -1
	public float new_version = -1f;

	@Override
	public void onEnable ()
	{
		inst = this;
		bf = new BF ();
		bf.load (bf.var.main_folder);
		Bukkit.getPluginManager ().registerEvents (new EventsHolder (), this);
		getCommand ("faction").setExecutor (this);
		getCommand ("world").setExecutor (this);
		Bukkit.getScheduler ().runTaskAsynchronously (this, this::checkUpdate);
	}

	@Override
	public void onDisable ()
	{
		bf.write (bf.var.main_folder);
	}

	/**
	 * Reads the newest release number from bf.update_url.
	 */
	void checkUpdate ()
	{
		String url = System.getProperty ("bf.update_url", "https://api.spigotmc.org/legacy/update.php?resource=86730");
		try (InputStream in = new URL (url).openStream ())
		{
			float version = Float.parseFloat (new String (in.readAllBytes (), StandardCharsets.UTF_8).trim ());
			if (version > bf.versions[bf.versions.length - 1].version) new_version = version;
		}
		catch (Exception e)
		{
			getLogger ().info ("Could not check for a new version: " + e);
		}
	}

	/**
	 * The label comes first in the args the commands get, as in {"f", "leave"}.
	 */
	@Override
	public boolean onCommand (CommandSender sender, Command command, String label, String[] args)
	{
		if (!(sender instanceof Player)) return false;
		String[] full = new String[args.length + 1];
		full[0] = label;
		System.arraycopy (args, 0, full, 1, args.length);
		if (command.getName ().equals ("world")) WorldCmds.run (full, (Player) sender);
		else FactionCmds.run (full, (Player) sender);
		return true;
	}
}
