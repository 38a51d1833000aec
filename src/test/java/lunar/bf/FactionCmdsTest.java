/*
 * Drives the faction commands on a test server: one test covers create, invite, join, role set and
 * leave down to the faction's deletion; the other sends refused commands and checks that the
 * factions stay as they were.
 */
package lunar.bf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import lunar.bf.data.faction.FactionData;
import lunar.bf.listeners.Main;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class FactionCmdsTest extends ServerTest
{
	@Test
	void createInviteJoinSetARoleAndLeave ()
	{
		Player steve = op ("Steve"), alex = server.join ("Alex");
		cmd (steve, "/world add");
		assertTrue (cmd (steve, "/f create ABC Alpha").contains ("/f panel"));
		FactionData faction = Main.bf.factions.get (0);
		assertEquals ("Alpha", faction.data.display);
		// The creator is the only player of the first role.
		assertEquals (List.of (steve.getUniqueId ()), faction.roles.get (0).players);
		cmd (steve, "/f invite Alex");
		assertTrue (alex.messages.get (0).contains ("/f join ABC"));
		// The tag matches in any case, and a joiner gets the Members role.
		cmd (alex, "/faction join abc");
		assertEquals ("Members", faction.getPlayerRole (alex.getUniqueId ()).data.display);
		// The tag prefix is in the list names once 20 ticks have run.
		server.tick (20);
		assertEquals (" §fABC§r | Steve", steve.getPlayerListName ());
		assertEquals (" §fABC§r | Alex", alex.getPlayerListName ());
		cmd (steve, "/f role set alex admins");
		assertEquals ("Admins", faction.getPlayerRole (alex.getUniqueId ()).data.display);
		// Admins lack the right to set roles.
		assertTrue (cmd (alex, "/f role set Steve Members").contains ("Admins role doesn't have the right"));
		cmd (alex, "/f leave");
		server.tick (20);
		assertEquals ("Alex", alex.getPlayerListName ());
		// The last member leaving deletes the faction.
		assertTrue (cmd (steve, "/f leave").contains ("deleted"));
		assertEquals (0, Main.bf.factions.size ());
	}

	@Test
	void refusalsChangeNothing ()
	{
		Player steve = server.join ("Steve"), alex = server.join ("Alex"), bob = server.join ("Bob");
		// A bare /f and an unknown subcommand both answer with the create usage.
		assertTrue (cmd (steve, "/f").contains ("/f create [tag] [name]"));
		assertTrue (cmd (steve, "/f fly").contains ("/f create [tag] [name]"));
		assertTrue (cmd (steve, "/f invite Alex").contains ("not in a faction"));
		cmd (steve, "/f create ABC");
		assertTrue (cmd (steve, "/f create XYZ").contains ("already in a faction"));
		// Tags clash in any case: "abc" is taken by "ABC".
		assertTrue (cmd (alex, "/f create abc").contains ("is taken"));
		assertTrue (cmd (alex, "/f join ABC").contains ("not invited"));
		assertTrue (cmd (alex, "/f join XYZ").contains ("No faction"));
		assertTrue (cmd (steve, "/f invite Nobody").contains ("No online player"));
		assertTrue (cmd (steve, "/f role set Alex Admins").contains ("not in your faction"));
		cmd (steve, "/f invite Alex");
		cmd (alex, "/f join ABC");
		assertTrue (cmd (alex, "/f invite Bob").contains ("Members role doesn't have the right"));
		assertTrue (cmd (steve, "/f role set Alex Kings").contains ("no such role"));
		assertTrue (cmd (steve, "/f role Alex").contains ("/f role set"));
		assertTrue (cmd (bob, "/f leave").contains ("not in a faction"));
		// None of the refusals changed state: one faction, two members.
		assertEquals (1, Main.bf.factions.size ());
		assertEquals (2, Main.bf.factions.get (0).getPlayers ().size ());
	}
}
