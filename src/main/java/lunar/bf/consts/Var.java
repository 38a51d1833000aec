package lunar.bf.consts;

import java.io.Serializable;

import org.bukkit.ChatColor;

/**
 * Saved texts, colours and folders. Every folder ends in "/", since callers append file names.
 */
public class Var implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String info_color = "" + ChatColor.GOLD, warn_color = "" + ChatColor.RED, title = "" + ChatColor.GOLD + ChatColor.BOLD;

	// no faction, not enough permission, and the role lacks the right (read after the role's name)
	public String nff = "You are not in a faction!", nep = "You don't have enough permission!", hrr = " role doesn't have the right to do this!";

	public String main_folder = "plugins/BF/", homes_folder = main_folder + "Homes/", chunks_folder = main_folder + "Chunks/", banners_folder = main_folder + "Banners/";
}
