package lunar.bf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import lunar.bf.cmds.faction.FactionCmds;
import lunar.bf.data.Data;
import lunar.bf.data.faction.FactionData;
import lunar.bf.data.faction.HomeData;
import lunar.bf.data.general.BannerChunksData;
import lunar.bf.listeners.Main;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class SaveTest extends ServerTest
{
	@Test
	void aFirstStartWritesTheDefaults ()
	{
		List<String> roles = new ArrayList<>();
		Main.bf.default_faction.roles.forEach (role -> roles.add (role.data.display));
		assertEquals (List.of ("Owners", "Admins", "Members"), roles);
		// The first default role, Owners, is allowed every faction command.
		assertEquals (FactionCmds.all_cmds, Main.bf.default_faction.roles.get (0).cmds_allowed);
		assertEquals (List.of ("build", "claim", "containers", "doors", "redstone"), Main.bf.default_faction.roles.get (2).access_allowed);
		assertTrue (FactionCmds.all_access.containsAll (List.of ("abandon", "containers")));
		assertEquals (List.of ("build", "containers", "doors", "redstone", "chat", "homes"), Main.bf.alliances_access);
	}

	@Test
	void aRestartKeepsFactionsWorldsHomesBannersAndProtections () throws Exception
	{
		Player steve = op ("Steve");
		cmd (steve, "/world add");
		cmd (steve, "/f create ABC Alpha");
		FactionData faction = Main.bf.factions.get (0);
		faction.homes.add (new HomeData (new Data<Long>(1L, "base"), new Location (server.world, 1, 2, 3), Color.fromRGB (255)));
		faction.banner = new ItemStack (Material.RED_BANNER);
		// a banner in a world that is not loaded at the next start is dropped, and only that one
		Main.bf.banners.add (new BannerChunksData (new Location (new World ("nether"), 0, 0, 0), faction.data.getID (), new ArrayList<>(), 1));
		Main.bf.banners.add (new BannerChunksData (new Location (server.world, 4, 5, 6), faction.data.getID (), new ArrayList<>(), 1));
		// After the restart, index 0 is "doors". The list is kept as edited rather than reset to
		// its defaults.
		Main.bf.blocks_prot.remove (0);
		restart ();
		faction = Main.bf.factions.get (0);
		assertEquals ("ABC", faction.tag);
		// The player record still points at the reloaded faction's id.
		assertEquals (faction.data.getID (), info (steve).faction_id);
		assertEquals (3.0, faction.homes.get (0).loc.getZ ());
		assertEquals (255, faction.homes.get (0).color.asRGB ());
		assertEquals (1, Main.bf.banners.size ());
		assertEquals (6.0, Main.bf.banners.get (0).loc.getZ ());
		assertEquals (Material.RED_BANNER, faction.banner.getType ());
		assertEquals (server.world.getUID (), Main.bf.worlds.get (0).data.getID ());
		assertEquals ("doors", Main.bf.blocks_prot.get (0).name);
	}

	@Test
	void worldAddRegistersAWorldOnceAndOnlyForOperators () throws Exception
	{
		Player alex = server.join ("Alex");
		// Non-operators are refused before any world is checked.
		assertTrue (cmd (alex, "/world add").contains ("enough permission"));
		Player steve = op ("Steve");
		// No loaded world is named nether, so nothing is registered.
		assertTrue (cmd (steve, "/world add nether").contains ("No loaded world"));
		assertEquals (0, Main.bf.worlds.size ());
		assertTrue (cmd (steve, "/world add world").contains ("now active"));
		// Registering a world gives each known player, Alex included, one world entry.
		assertEquals (1, info (alex).world_info.size ());
		// A newly registered world gets a non-empty explosions setting.
		assertTrue (Main.bf.worlds.get (0).chunk_data.explosions.size () > 0);
		// Adding the same world again is refused, and the restart still finds exactly one.
		assertTrue (cmd (steve, "/world add").contains ("already active"));
		restart ();
		assertEquals (1, Main.bf.worlds.size ());
	}
}
