/*
 * Maps a saved panel title back to a new panel object, and builds items marked as enabled or
 * disabled. get reads the last two characters of the title as a decimal number and constructs the
 * matching panel; Panel.handle then overwrites its title, sub, inventory, page and center from the
 * saved PanelInfoData, so the constructor arguments used here do not carry over. addEnchant is a
 * standalone helper for status toggles.
 */
package lunar.bf.panels;

import java.util.ArrayList;
import java.util.Arrays;

import lunar.bf.items.CustomItem;
import lunar.bf.panels.areas.AreasInfoPanel;
import lunar.bf.panels.areas.AreasPanel;
import lunar.bf.panels.config.AdvPanel;
import lunar.bf.panels.config.AgeTimerPanel;
import lunar.bf.panels.config.BlockProtPanel;
import lunar.bf.panels.config.ConfigColorsPanel;
import lunar.bf.panels.config.ConfigPanel;
import lunar.bf.panels.config.ConfigSettingsPanel;
import lunar.bf.panels.config.DefaultFactionPanel;
import lunar.bf.panels.config.DisableChunksPanel;
import lunar.bf.panels.config.FactionSettings;
import lunar.bf.panels.faction.AlliancesPanel;
import lunar.bf.panels.faction.AllyPanel;
import lunar.bf.panels.faction.ChunksPanel;
import lunar.bf.panels.faction.FactionPanel;
import lunar.bf.panels.faction.FactionsPanel;
import lunar.bf.panels.faction.HomesPanel;
import lunar.bf.panels.faction.NotFactionPanel;
import lunar.bf.panels.faction.PlayersPanel;
import lunar.bf.panels.faction.RolesPanel;
import lunar.bf.panels.general.ColorsPanel;
import lunar.bf.panels.general.ListsPanel;
import lunar.bf.panels.general.NumberPanel;
import lunar.bf.panels.info.BlockProtInfoPanel;
import lunar.bf.panels.info.FactionInfoPanel;
import lunar.bf.panels.info.RoleInfoPanel;
import lunar.bf.panels.info.SettingsInfoPanel;
import lunar.bf.panels.info.WorldsInfoPanel;
import lunar.bf.panels.player.MapPanel;
import lunar.bf.panels.player.ParticlesPanel;
import lunar.bf.panels.player.PlayerPanel;
import lunar.bf.panels.worlds.BannedCmdsPanel;
import lunar.bf.panels.worlds.ChunkSettingsPanel;
import lunar.bf.panels.worlds.HomeSettingsPanel;
import lunar.bf.panels.worlds.ProtectionPanel;
import lunar.bf.panels.worlds.PvpPanel;
import lunar.bf.panels.worlds.TeleportPanel;
import lunar.bf.panels.worlds.WorldsPanel;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Panels {
	public static Panel get(String name) {
		// A title ending in "09" gives FactionPanel. Non-digit endings make Integer.valueOf throw
		// NumberFormatException, and titles shorter than two characters make substring throw.
		switch(Integer.valueOf(name.substring(name.length() - 2))) {
			case 0: return new MainPanel();
			case 1: return new AllyPanel("");
			case 2: return new AreasInfoPanel("Area Info");
			case 3: return new AreasPanel();
			case 4: return new AgeTimerPanel();
			case 5: return new ConfigPanel();
			case 6: return new FactionSettings();
			case 7: return new ProtectionPanel("Protection Panel");
			case 8: return new ChunksPanel();
			case 9: return new FactionPanel();
			case 10: return new HomesPanel("", "", null, new ArrayList<>());
			case 11: return new NotFactionPanel();
			case 12: return new PlayersPanel();
			case 13: return new RolesPanel("", "");
			case 14: return new NumberPanel("", null, 1.0);
			case 15: return new FactionInfoPanel("");
			case 16: return new SettingsInfoPanel();
			case 17: return new WorldsInfoPanel("World Info");
			case 18: return new MapPanel();
			case 19: return new ParticlesPanel("");
			case 20: return new PlayerPanel();
			case 21: return new BannedCmdsPanel();
			case 22: return new ChunkSettingsPanel();
			case 23: return new WorldsPanel();
			case 24: return new FactionsPanel(null, "");
			case 25: return new ColorsPanel("Colors", "");
			case 26: return new TeleportPanel();
			case 27: return new ConfigColorsPanel();
			case 28: return new RoleInfoPanel("");
			case 29: return new DefaultFactionPanel();
			case 30: return new ListsPanel("", "", null, "", -1);
			case 31: return new HomeSettingsPanel();
			case 32: return new AdvPanel();
			case 33: return new DisableChunksPanel();
			case 34: return new AlliancesPanel();
			case 35: return new ConfigSettingsPanel();
			case 36: return new BlockProtPanel();
			case 37: return new BlockProtInfoPanel("");
			case 38: return new PvpPanel();
		}
		
		// Any number outside 0 to 38 is logged and falls back to the main menu.
		Bukkit.getLogger().info("Unknow panel!");
		return new MainPanel();
	}
	
	/**
	 * Returns a one-item copy of the item. It glows when enabled and always gets an Enabled or
	 * Disabled lore line.
	 */
	public static ItemStack addEnchant(ItemStack item, boolean enabled) {
		ItemMeta itemMeta = item.getItemMeta();
		// An item with no meta (such as air) borrows the meta of a bookshelf.
		if(itemMeta == null) {
			itemMeta = new ItemStack(Material.BOOKSHELF).getItemMeta();
		}
		// Hides the enchantment text so the item only shows the glow.
		itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		// Only the type and meta carry over; the amount is always 1.
		ItemStack new_item = new ItemStack(item.getType(), 1);
		new_item.setItemMeta(itemMeta);
		
		String status = ChatColor.RED + "Disabled";
		if(enabled) {
			// The unsafe call skips the check on whether this enchantment fits the item type, so
			// any item can be made to glow.
			new_item.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
			status = ChatColor.GREEN + "Enabled";
		}
		
		// The lore gets a separator and then the colored status line.
		return CustomItem.addLore(new_item, Arrays.asList(CustomItem.separator, status));
	}
}
