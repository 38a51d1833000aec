package lunar.bf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lunar.bf.listeners.Main;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class JoinTest extends ServerTest
{
	@Test
	void patchNotesShowOnceAndOnlyToPlayersWithAnOlderVersion ()
	{
		Player steve = server.join ("Steve");
		assertEquals (0, steve.messages.size ());
		// Storing 0.74 as the player's version makes the next join send notes for 0.75 and 0.76
		// but not for 0.74 itself.
		info (steve).version = 0.74f;
		server.quit ("Steve");
		assertNotNull (info (steve).age);
		assertNull (info (steve).ids[1]);
		String notes = String.join ("\n", server.join ("Steve").messages);
		assertTrue (notes.contains ("Version 0.75 Update") && notes.contains ("Version 0.76 Update"));
		assertFalse (notes.contains ("Version 0.74 Update"));
		server.quit ("Steve");
		// The notes are sent only once, so a third join sends no message at all.
		assertEquals (0, server.join ("Steve").messages.size ());
	}

	@Test
	void theUpdateNoticeGoesToOperatorsWhenTheReleaseIsNewer () throws Exception
	{
		for (String body : new String[]{"0.5", "not a number", "0.8"})
		{
			update (body);
			restart ();
			boolean newer = body.equals ("0.8");
			// new_version is 0.8 only when the release is newer. The older "0.5" and the
			// unparsable text both leave it at -1.
			assertEquals (newer ? 0.8f : -1f, Main.inst.new_version);
			// The name suffix is the body length, so "0.5" and "0.8" both give Steve3. In the
			// third pass the notice reaches an operator who already joined in the first pass.
			String seen = String.join ("\n", op ("Steve" + body.length ()).messages);
			assertEquals (newer, seen.contains ("new version available: §r0.8"));
			assertEquals (newer, seen.contains ("<https://www.spigotmc.org/resources/buildable-factions.86730/>"));
			// A non-operator gets no message, even when a newer release exists.
			assertEquals (0, server.join ("Alex" + body.length ()).messages.size ());
		}
	}

	@Test
	void mailWaitsForOfflineMembersUntilRead ()
	{
		Player steve = server.join ("Steve"), alex = server.join ("Alex");
		cmd (steve, "/f create");
		cmd (steve, "/f invite Alex");
		cmd (alex, "/f join STE");
		// Alex is offline when Bob joins, so the join notice has to wait as mail. The tag is typed
		// as STE above and ste below, so the join is expected to accept either case.
		server.quit ("Alex");
		Player bob = server.join ("Bob");
		cmd (steve, "/f invite Bob");
		cmd (bob, "/f join ste");
		alex = server.join ("Alex");
		assertTrue (alex.messages.get (0).contains ("You have §r1"));
		assertTrue (alex.messages.get (1).contains ("/f mail read"));
		assertTrue (cmd (alex, "/f mail read").contains ("Bob§6 joined the faction"));
		// A second read reports no messages, so reading the mail clears it.
		assertTrue (cmd (alex, "/f mail read").contains ("no faction messages"));
	}
}
