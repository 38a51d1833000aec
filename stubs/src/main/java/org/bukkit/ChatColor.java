// Stand-in for the Bukkit API (no registry serves it): only what BF calls, written from those calls.
package org.bukkit;

public enum ChatColor
{
	BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'), MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

	private final char code;

	ChatColor (char code)
	{
		this.code = code;
	}

	@Override
	public String toString ()
	{
		return "§" + code;
	}

	/** The colour whose code is the first character, or null. */
	public static ChatColor getByChar (String code)
	{
		for (ChatColor color : values ())
		{
			if (!code.isEmpty () && color.code == code.charAt (0)) return color;
		}
		return null;
	}
}
