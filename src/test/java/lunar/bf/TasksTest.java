package lunar.bf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lunar.bf.data.Data;
import lunar.bf.data.faction.AllianceData;
import lunar.bf.data.faction.FactionData;
import lunar.bf.data.faction.HomeData;
import lunar.bf.data.general.BannerChunksData;
import lunar.bf.data.world.ChunkData;
import lunar.bf.listeners.Main;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TasksTest extends ServerTest
{
	Player steve, alex;

	FactionData abc, xyz;

	@BeforeEach
	void factions ()
	{
		steve = op ("Steve");
		alex = server.join ("Alex");
		// The world is added first, so each player's world_info entry 0 exists to hold claimed
		// chunks.
		cmd (steve, "/world add");
		cmd (steve, "/f create ABC");
		cmd (alex, "/f create XYZ");
		abc = Main.bf.factions.get (0);
		xyz = Main.bf.factions.get (1);
	}

	@Test
	void onlyAnExpiredActiveAllianceEndsAndBothFactionsAreTold ()
	{
		long hour = 3600000;
		AllianceData expired = null;
		// For each status, this adds an alliance started two hours ago with 1.0 and one started
		// now. expired ends up holding the old active one.
		for (String status : new String[]{"pending", "active"})
		{
			expired = new AllianceData (new Long[]{abc.data.getID (), xyz.data.getID ()}, status, System.currentTimeMillis () - 2 * hour, 1.0);
			Main.bf.alliances.add (expired);
			Main.bf.alliances.add (new AllianceData (new Long[]{abc.data.getID (), xyz.data.getID ()}, status, System.currentTimeMillis (), 1.0));
		}
		Main.bf.alliances.add (new AllianceData (new Long[]{abc.data.getID (), xyz.data.getID ()}, "active", 0, null));
		server.tick (20);
		// Five alliances were added and four remain: the old pending one, the fresh ones and the
		// one with null stay, and only the old active one ends.
		assertEquals (4, Main.bf.alliances.size ());
		assertFalse (Main.bf.alliances.contains (expired));
		// Each side is told about the other faction: Steve hears about XYZ and Alex about ABC.
		assertTrue (steve.messages.get (steve.messages.size () - 1).contains ("[§fXYZ§f] §fAlex's faction§r - §6has expired!"));
		assertTrue (alex.messages.get (alex.messages.size () - 1).contains ("ABC"));
	}

	@Test
	void aBrokenBannerIsDroppedAndItsChunksAbandonedWhenBannersMayNotBreak ()
	{
		info (steve).world_info.get (0).chunks.addAll (Arrays.asList (new ChunkData (0, 0), new ChunkData (1, 0)));
		Location standing = new Location (server.world, 1, 64, 1), broken = new Location (server.world, 20, 64, 1);
		// Only the first location gets a banner block. The second stays AIR, so its banner counts
		// as broken.
		standing.getBlock ().setType (Material.GREEN_BANNER);
		Main.bf.banners.add (new BannerChunksData (standing, abc.data.getID (), List.of (new ChunkData (0, 0)), 1));
		Main.bf.banners.add (new BannerChunksData (broken, abc.data.getID (), List.of (new ChunkData (1, 0)), 1));
		server.tick (5);
		assertEquals (1, Main.bf.banners.size ());
		// While banners may break, the broken banner's record is dropped but both claimed chunks
		// stay.
		assertEquals (2, info (steve).world_info.get (0).chunks.size ());
		Main.bf.isBannerBreakable = false;
		Main.bf.banners.add (new BannerChunksData (broken, abc.data.getID (), List.of (new ChunkData (1, 0)), 1));
		server.tick (5);
		assertEquals (standing, Main.bf.banners.get (0).loc);
		assertEquals (1, Main.bf.banners.size ());
		assertEquals (0, info (steve).world_info.get (0).chunks.get (0).x);
		// With isBannerBreakable false, the broken banner's chunk (1,0) is abandoned and only
		// (0,0) is left.
		assertEquals (1, info (steve).world_info.get (0).chunks.size ());
		assertTrue (steve.messages.get (steve.messages.size () - 1).contains ("was broken!"));
	}

	@Test
	void particlesAndBordersFollowMembersAndClaims ()
	{
		abc.homes.add (new HomeData (new Data<Long>(1L, "base"), new Location (server.world, 1, 2, 3), Color.fromRGB (255)));
		cmd (alex, "/f leave");
		cmd (steve, "/f invite Alex");
		// Alex leaves XYZ and joins ABC, so the tasks treat him as Steve's fellow member.
		cmd (alex, "/f join ABC");
		info (steve).world_info.get (0).chunks.add (new ChunkData (0, 0));
		server.tick (20);
		// After 20 ticks, Steve's roles list holds one location, at Alex's X.
		assertEquals (List.of (alex.getLocation ().getX ()), info (steve).roles.stream ().map (Location::getX).toList ());
		assertEquals (32, info (steve).borders.size ());
		info (alex).world_info.get (0).chunks.add (new ChunkData (1, 0));
		server.tick (20);
		// One claimed chunk gives 32 border points. Adding the adjacent chunk (1,0) raises the
		// count to 48, not 64.
		assertEquals (48, info (steve).borders.size ());
		steve.teleport (new Location (server.world, 100, 64, 0));
		server.tick (20);
		// At x=100, six chunks away, Steve gets no border points.
		assertEquals (0, info (steve).borders.size ());
	}

	@Test
	void autoSaveAndInactiveResetRunOnTheirHours () throws Exception
	{
		Main.bf.auto_save = 1;
		Main.bf.is_age_enabled = true;
		Main.bf.age = 1;
		// With age_timer 2, an inactive player is reset only in the second hour. The settings are
		// made before the restart so they are saved with the data.
		Main.bf.age_timer = 2;
		server.quit ("Alex");
		info (alex).world_info.get (0).chunks.add (new ChunkData (5, 5));
		restart ();
		steve = op ("Steve");
		// Alex was last seen two hours ago. Deleting bf.ser means its return proves the auto-save
		// ran.
		info (alex).age = System.currentTimeMillis () - 7200000;
		new File ("plugins/BF/bf.ser").delete ();
		// 72000 ticks is one hour at 20 ticks a second. After the first hour Alex keeps XYZ and
		// his chunk; after the second both are gone.
		server.tick (72000);
		assertTrue (new File ("plugins/BF/bf.ser").isFile ());
		assertEquals (xyz.data.getID (), info (alex).faction_id);
		assertEquals (1, info (alex).world_info.get (0).chunks.size ());
		server.tick (72000);
		assertNull (info (alex).faction_id);
		assertEquals (0, info (alex).world_info.get (0).chunks.size ());
		// Only XYZ goes. Steve, who is online, keeps ABC.
		assertEquals (1, Main.bf.factions.size ());
		assertEquals (abc.data.getID (), info (steve).faction_id);
	}

	@Test
	void loadSyncsFactionMembersWithPlayerRecords () throws Exception
	{
		// The records now disagree with the factions: Alex has no faction, and Steve points at XYZ
		// with a claimed chunk.
		info (alex).faction_id = null;
		info (steve).faction_id = xyz.data.getID ();
		info (steve).world_info.get (0).chunks.add (new ChunkData (0, 0));
		restart ();
		assertEquals (1, Main.bf.factions.size ());
		assertNull (info (steve).faction_id);
		// After loading, XYZ is gone, and Steve has no faction and no chunks.
		assertEquals (new ArrayList<>(), info (steve).world_info.get (0).chunks);
	}
}
