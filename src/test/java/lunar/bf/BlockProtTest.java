/*
 * Walks one player through the block-protection panels by clicks and chat replies, checking
 * refusals, adds, removals and a rename, then restarts and checks that the renamed protection and
 * its blocks survive and can be granted to a faction role.
 */
package lunar.bf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import lunar.bf.cmds.faction.FactionCmds;
import lunar.bf.data.general.BlockProt;
import lunar.bf.listeners.Main;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class BlockProtTest extends ServerTest
{
	@Test
	void createFillRenameAndKeepABlockProtection () throws Exception
	{
		Player steve = op ("Steve");
		openMenu (steve);
		click (steve, "Config", 0);
		click (steve, "Block protections", 0);
		// The expected text shows the default containers' entries three to a line.
		assertTrue (lore (steve, "containers").contains ("CHEST, TRAPPED_CHEST, BARREL|§fFURNACE|§6Entities:|§fMINECART_CHEST, ITEM_FRAME"));
		click (steve, "Create a new", 0);
		assertTrue (say (steve, "doors").contains ("already exists"));
		click (steve, "Create a new", 0);
		say (steve, "Walls");
		assertEquals ("BF| Walls - |ID: 37", panel (steve));
		// The test expects "zombie" under entities and the two blocks in the order added.
		for (String name : new String[]{"stone", "zombie", "bricks"})
		{
			click (steve, "Add a block", 0);
			say (steve, name);
		}
		click (steve, "Add a block", 0);
		assertTrue (say (steve, "unobtainium").contains ("no block or entity"));
		// Index 3, after the three defaults.
		BlockProt walls = Main.bf.blocks_prot.get (3);
		assertEquals (List.of (Material.STONE, Material.BRICKS), walls.blocks);
		assertEquals (List.of (EntityType.ZOMBIE), walls.entities);
		click (steve, "STONE", 0);
		click (steve, "ZOMBIE", 0);
		assertEquals (List.of (Material.BRICKS), walls.blocks);
		assertEquals (List.of (), walls.entities);
		click (steve, "Rename", 0);
		assertTrue (say (steve, "redstone").contains ("already exists"));
		click (steve, "Rename", 0);
		say (steve, "Fences");
		assertEquals ("BF| Fences - |ID: 37", panel (steve));
		// A rename also replaces the name in FactionCmds.all_access.
		assertTrue (FactionCmds.all_access.contains ("Fences") && !FactionCmds.all_access.contains ("Walls"));
		// After restart the saved state is read back.
		restart ();
		assertEquals ("Fences", Main.bf.blocks_prot.get (3).name);
		assertEquals (List.of (Material.BRICKS), Main.bf.blocks_prot.get (3).blocks);
		steve = op ("Steve");
		cmd (steve, "/f create");
		openMenu (steve);
		click (steve, "Faction", 0);
		click (steve, "Roles", 0);
		click (steve, "Owners", 0);
		click (steve, "Fences", 0);
		// The Fences click on the Owners role grants that access to the faction's first role.
		assertTrue (Main.bf.factions.get (0).roles.get (0).access_allowed.contains ("Fences"));
	}
}
