/*
 * Tests the inventory panels opened by /f panel: moving between them, the faction and permission
 * checks on their buttons, a throttle on fast clicks, and the Players, Roles and default-role
 * panels that edit role lists. Each test starts from faction ABC, created by operator Steve and
 * joined by Alex. It clicks items by display name and checks panel titles, lore, messages and the
 * role data itself.
 */
package lunar.bf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import lunar.bf.data.Data;
import lunar.bf.data.faction.FactionData;
import lunar.bf.data.faction.RoleData;
import lunar.bf.listeners.Main;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PanelsTest extends ServerTest
{
	Player steve, alex;

	FactionData faction;

	@BeforeEach
	void faction ()
	{
		steve = op ("Steve");
		alex = server.join ("Alex");
		cmd (steve, "/f create ABC Alpha");
		cmd (steve, "/f invite Alex");
		cmd (alex, "/f join ABC");
		// Each test starts on an empty data folder, so ABC is the only faction and sits at index
		// 0.
		faction = Main.bf.factions.get (0);
	}

	@Test
	void navigationGuardsAndThrottle ()
	{
		Player bob = server.join ("Bob");
		openMenu (bob);
		// Bob has no faction and is not an operator, so both buttons refuse him and he stays on
		// the Main Menu, ID 00.
		click (bob, "Faction", 0);
		assertEquals ("You are not in a faction!", bob.messages.get (0).replaceAll ("§.", ""));
		click (bob, "Config", 0);
		assertTrue (bob.messages.get (0).contains ("enough permission"));
		assertEquals ("BF| Main Menu |ID: 00", panel (bob));
		openMenu (steve);
		click (steve, "Faction", 0);
		click (steve, "Players", 0);
		assertEquals ("BF| Players |ID: 12", panel (steve));
		// Going back after a refresh returns to the Faction panel (09), not to Players.
		click (steve, "Update info", 0);
		click (steve, "Go back", 0);
		assertEquals ("BF| Faction |ID: 09", panel (steve));
		click (steve, "Go back", 0);
		assertEquals ("BF| Main Menu |ID: 00", panel (steve));
		click (steve, "Faction", 0);
		click (steve, "Panel information", 0);
		assertEquals ("BF| Main Menu |ID: 00", panel (steve));
		// Unlike the click helper, which waits 6 ticks, these two clicks are only 1 tick apart.
		// The second one therefore gets "wait a bit", and five more ticks later the Faction panel
		// (09) is open.
		server.click (steve, slot (steve, "Faction"), 0);
		server.tick (1);
		server.click (steve, slot (steve, "Faction"), 0);
		server.tick (1);
		assertTrue (steve.messages.get (steve.messages.size () - 1).contains ("wait a bit"));
		server.tick (5);
		assertEquals ("BF| Faction |ID: 09", panel (steve));
	}

	@Test
	void playersPanelShowsRolesAndSetsThemByNumberKey ()
	{
		openMenu (steve);
		click (steve, "Faction", 0);
		// Alex leaves before the Players panel is built, so his lore shows 0.0 hours since he was
		// last online instead of Online.
		server.quit ("Alex");
		click (steve, "Players", 0);
		assertTrue (lore (steve, "Steve").contains ("Owners|§6Online"));
		assertTrue (lore (steve, "Alex").contains ("Members|§6Last time online: §f0.0§6 hours ago"));
		alex = server.join ("Alex");
		// With roles ordered Owners, Admins, Members, number key 2 gives Alex the second role,
		// Admins.
		click (steve, "Alex", 2);
		assertEquals ("Admins", faction.getPlayerRole (alex.getUniqueId ()).data.display);
		assertTrue (lore (steve, "Alex").contains ("Admins"));
		alex.teleport (new Location (server.world, 100, 70, 100));
		// A plain click on a member moves the clicker to them, so Steve's X becomes 100.
		click (steve, "Alex", 0);
		assertEquals (100.0, steve.getLocation ().getX ());
		openMenu (alex);
		click (alex, "Faction", 0);
		click (alex, "Players", 0);
		// Key 3 would make Steve a Member, but Alex's Admins role lacks that right, so Steve stays
		// an Owner.
		click (alex, "Steve", 3);
		assertTrue (alex.messages.get (0).contains ("Admins role doesn't have the right"));
		assertEquals ("Owners", faction.getPlayerRole (steve.getUniqueId ()).data.display);
	}

	@Test
	void rolesPanelCreatesSwapsAndTogglesRoles ()
	{
		openMenu (steve);
		click (steve, "Faction", 0);
		click (steve, "Roles", 0);
		// With three roles the create button is in slot 13. After Knights is added, Knights takes
		// that slot.
		assertEquals (13, slot (steve, "Create a new"));
		click (steve, "Create a new", 0);
		// "admins" is refused even though the role is "Admins", so the name check ignores case.
		assertTrue (say (steve, "admins").contains ("already exists"));
		click (steve, "Create a new", 0);
		say (steve, "Knights");
		assertEquals ("Knights", faction.roles.get (3).data.display);
		assertEquals (13, slot (steve, "Knights"));
		// Key 1 swaps Members, at index 2, with the role at index 0. Owners, Admins, Members,
		// Knights therefore becomes Members, Admins, Owners, Knights.
		click (steve, "Members", 1);
		assertEquals (List.of ("Members", "Admins", "Owners", "Knights"), names (faction.roles));
		click (steve, "Owners", 0);
		assertEquals ("BF| Role Info |ID: 28", panel (steve));
		assertTrue (lore (steve, "role_set").contains ("Enabled"));
		// After the swap, Owners is at index 2, so the two toggles remove role_set and doors from
		// that role.
		click (steve, "role_set", 0);
		assertTrue (lore (steve, "role_set").contains ("Disabled"));
		assertTrue (!faction.roles.get (2).cmds_allowed.contains ("role_set"));
		click (steve, "doors", 0);
		assertTrue (!faction.roles.get (2).access_allowed.contains ("doors"));
		openMenu (alex);
		click (alex, "Faction", 0);
		click (alex, "Roles", 0);
		// Alex is a Member without the rights, so creating a role and toggling chat are both
		// refused, and chat stays allowed.
		click (alex, "Create a new", 0);
		assertTrue (say (alex, "Squires").contains ("Members role doesn't have the right"));
		click (alex, "Members", 0);
		click (alex, "chat", 0);
		assertTrue (alex.messages.get (0).contains ("Members role doesn't have the right"));
		assertTrue (faction.roles.get (0).cmds_allowed.contains ("chat"));
	}

	@Test
	void defaultFactionRolesAreForOperatorsAndPaged ()
	{
		openMenu (alex);
		click (alex, "Config", 0);
		// Config is refused to non-operators such as Alex, who stays on the Main Menu.
		assertEquals ("BF| Main Menu |ID: 00", panel (alex));
		openMenu (steve);
		click (steve, "Config", 0);
		click (steve, "Default faction roles", 0);
		click (steve, "Create a new", 0);
		say (steve, "Knights");
		assertEquals ("Knights", Main.bf.default_faction.roles.get (3).data.display);
		click (steve, "Knights", 0);
		click (steve, "chat", 0);
		assertEquals (List.of ("chat"), Main.bf.default_faction.roles.get (3).cmds_allowed);
		List<RoleData> roles = Main.bf.default_faction.roles;
		// Twenty roles, R0 to R19, are appended directly, making 24. Going back rebuilds the panel
		// so they appear.
		for (int i = 0; i < 20; i++) roles.add (new RoleData (new Data<Long>(100L + i, "R" + i), "§f", new ArrayList<>(), new ArrayList<>()));
		click (steve, "Go back", 0);
		assertEquals ("BF| Default Faction Roles |ID: 13", panel (steve));
		// R3 is at index 7: Owners, Admins, Members, Knights, R0, R1, R2, R3. Its toggle therefore
		// changes roles.get(7).
		click (steve, "R3", 0);
		click (steve, "invite", 0);
		assertEquals (List.of ("invite"), roles.get (7).cmds_allowed);
		click (steve, "Go back", 0);
		// Key 1 swaps R3 with index 0, Owners. Key 8 on Members, at index 2, then swaps it with
		// index 7, which now holds Owners.
		click (steve, "R3", 1);
		assertEquals (List.of ("R3", "Admins", "Members", "Knights", "R0", "R1", "R2", "Owners", "R4"), names (Main.bf.default_faction.roles).subList (0, 9));
		assertEquals (24, Main.bf.default_faction.roles.size ());
		click (steve, "Members", 8);
		assertEquals (List.of ("R3", "Admins", "Owners", "Knights", "R0", "R1", "R2", "Members", "R4"), names (Main.bf.default_faction.roles).subList (0, 9));
		// R17 is at index 21, beyond the first page. Next page shows it, and typing "2" after
		// "select the page" opens the same page.
		assertEquals (-1, slot (steve, "R17"));
		click (steve, "Next page", 0);
		assertTrue (slot (steve, "R17") > 0);
		click (steve, "Previous page", 0);
		assertEquals (-1, slot (steve, "R17"));
		click (steve, "select the page", 0);
		say (steve, "2");
		assertTrue (slot (steve, "R17") > 0);
	}

	/**
	 * The roles' display names, in list order.
	 */
	static List<String> names (List<RoleData> roles)
	{
		List<String> names = new ArrayList<>();
		for (RoleData role : roles) names.add (role.data.display);
		return names;
	}
}
