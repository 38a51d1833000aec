/*
 * Builds chest-inventory menus for a Bukkit plugin, with shared navigation buttons and a
 * per-player stack of earlier panels for going back. A subclass constructor sets title, sub and
 * the info paper, creates the inventory and calls create, which places the back, refresh and info
 * items at fixed offsets from the inventory end and then calls the subclass load. open runs update
 * off the main thread, then opens the inventory on the main thread and pushes the outgoing panel
 * onto previous_panels. handle throttles clicks, checks access by sub, serves the shared buttons
 * itself and passes any other click to _handle.
 */
package lunar.bf.panels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lunar.bf.data.faction.FactionData;
import lunar.bf.data.faction.PanelInfoData;
import lunar.bf.data.faction.PlayerData;
import lunar.bf.events.EventsHolder;
import lunar.bf.functions.Mathf;
import lunar.bf.items.CustomItem;
import lunar.bf.listeners.Main;
import lunar.bf.smiths.MSmith;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public abstract class Panel{
	public Inventory inv;
	/**
	 * sub selects an access rule in handle and open: "f" needs a faction (own or other), "c" needs
	 * the bf.console permission, and any other value is unchecked.
	 */
	public String title, sub;
	/**
	 * Zero-based page index used by expandable, which shows 21 entries per page.
	 */
	public int page = 0;
	public double amount = 1;
	public Material center = null;
	public ItemStack info;
	
	protected Panel(String ID, List<String> info, String top, String subtitle, int size){
		// Panels.get parses the last two characters of this title as the panel number, so the back
		// button can only rebuild a panel whose ID ends in two decimal digits, e.g. "05" gives
		// ConfigPanel.
		title = "BF| " + top + ChatColor.MAGIC + " |ID: " + ID;
		sub = subtitle;
		List<String> desc = new ArrayList<String>(Arrays.asList(CustomItem.separator));
		desc.addAll(info);
		this.info = CustomItem.create(new ItemStack(Material.PAPER, 1),
				Main.bf.var.info_color + "Panel information", desc);
		inv = Bukkit.createInventory(null, size, title);
		// create calls the abstract load here, before any subclass field initializer or
		// constructor body has run, so load sees subclass fields at their defaults.
		this.create();
	}
	
	protected abstract void load();
	
	//load items that are always necessary and finally loads the panel loading
	protected void create() {
		// For a 54-slot inventory the barrier lands in slot 50, the armor stand in 49 and the info
		// paper in 48; handle matches clicks against these same offsets.
		inv.setItem(inv.getSize() - 4, CustomItem.create(new ItemStack(Material.BARRIER, 1), ChatColor.RED + "Go back", null));
		inv.setItem(inv.getSize() - 5, CustomItem.create(new ItemStack(Material.ARMOR_STAND, 1), Main.bf.var.info_color + "Update info", null));
		inv.setItem(inv.getSize() - 6, info);
		this.load();
	}
	
	/**
	 * Returning false denies the action: handle then warns, clears the back stack and opens the
	 * main menu.
	 */
	protected abstract boolean _handle(Material type, Player player, PlayerData player_info, FactionData faction_info, int world_index, InventoryClickEvent e);
	public void handle(Material type, Player player, PlayerData player_info, int world_index, InventoryClickEvent e) {
		// Rejected on the main thread, before any task is scheduled, while a previous click's
		// _handle is still running.
		if(player_info.isPanelLoading) {
			EventsHolder.sendWarnMsg(player, player_info, "Panel is loading...");
			return;
		}
		
		Bukkit.getScheduler().runTaskAsynchronously(Main.inst, new Runnable(){
			public void run(){
				// This is a per-player click throttle. The flag is cleared on the main thread 5
				// ticks later; the lock keeps two clicks' tasks from both passing it.
				synchronized(player_info) {
					if(player_info.panel_warn) {
						EventsHolder.sendWarnMsg(player, player_info, "You have to wait a bit before doing this again!");
						return;
					}
					else {
						player_info.panel_warn = true;
						Bukkit.getScheduler().scheduleSyncDelayedTask(Main.inst, new Runnable(){
							public void run() {
								player_info.panel_warn = false;
							}
						}, 5);
					}
				}
				
				FactionData faction_info = null;
				// Only "f" and "c" are checked; "c" being the last case, it needs no break.
				switch(player_info.last_panel.sub) {
					case "f":
					if(player_info.faction_id != null || player_info.other_faction != null) {
						faction_info = MSmith.get(Main.bf.factions, player_info.faction_id, 0);
					}
					else {
						EventsHolder.sendWarnMsg(player, player_info, Main.bf.var.nff);
						new MainPanel().open(player, player_info, world_index);
						return;
					}
					break;
					case "c":
					if(!player.hasPermission("bf.console")) {
						EventsHolder.sendWarnMsg(player, player_info, Main.bf.var.nep);
						new MainPanel().open(player, player_info, world_index);
						return;
					}
				}
				
				// The paging positions match what expandable places: next at the last slot,
				// previous at size - 9 (start of the bottom row), page selector at size - 8.
				// cancel_back_update keeps open from pushing the same panel onto the back stack.
				if(type == Material.GREEN_STAINED_GLASS_PANE && e.getRawSlot() == e.getInventory().getSize() - 1) {
					player_info.last_panel.page++;
					player_info.cancel_back_update = true;
					player_info.last_panel.open(player, player_info, world_index);
					return;
				}
				else if(type == Material.RED_STAINED_GLASS_PANE && e.getRawSlot() == e.getInventory().getSize() - 9) {
					player_info.last_panel.page--;
					player_info.cancel_back_update = true;
					player_info.last_panel.open(player, player_info, world_index);
					return;
				}
				else if(type == Material.RAIL && e.getRawSlot() == e.getInventory().getSize() - 8) {
					player_info.catchChat(player, 9, "the page number");
					
					// Closing the inventory is handed back to the main thread, as this code runs
					// in an asynchronous task.
					Bukkit.getScheduler().runTask(Main.inst, new Runnable(){
						public void run() {
							player.closeInventory();
						}
					});
					return;
				}
				//goes to the previous panels, if list is empty, the panel will close
				else if(e.getRawSlot() == e.getInventory().getSize() - 4 && type == Material.BARRIER) {
					if(player_info.previous_panels.isEmpty()) {
						Bukkit.getScheduler().runTask(Main.inst, new Runnable(){
							public void run() {
								player.closeInventory();
							}
						});
						return;
					}
					
					player_info.cancel_back_update = true;
					// Pops the top entry: Panels.get builds a fresh panel from the title's
					// two-digit suffix, its saved title, sub, size, page and center are restored,
					// create rebuilds the inventory, and connectToPlayerInfo restores the
					// player-level list state before opening.
					PanelInfoData last_panel_info = player_info.previous_panels.get(player_info.previous_panels.size() - 1);
					Panel last_panel = Panels.get(last_panel_info.title);
					last_panel.title = last_panel_info.title;
					last_panel.sub = last_panel_info.sub;
					last_panel.inv = Bukkit.createInventory(null, last_panel_info.size, last_panel_info.title);
					last_panel.page = last_panel_info.page;
					last_panel.center = last_panel_info.center;
					last_panel.create();
					last_panel_info.connectToPlayerInfo(player_info);
					last_panel.open(player, player_info, world_index);
					
					// The entry is removed only after open has been called; the emptiness check
					// covers the list having been cleared in between.
					if(!player_info.previous_panels.isEmpty()) {
						player_info.previous_panels.remove(player_info.previous_panels.size() - 1);
					}
					return;
				}
				else if(e.getRawSlot() == e.getInventory().getSize() - 6 && type == Material.PAPER) {
					new MainPanel().open(player, player_info, world_index);
					return;
				}
				else if(e.getRawSlot() == e.getInventory().getSize() - 5 && type == Material.ARMOR_STAND) {
					player_info.cancel_back_update = true;
					player_info.last_panel.open(player, player_info, world_index);
					return;
				}
				
				player_info.isPanelLoading = true;
				// 200-tick watchdog (10 seconds at 20 ticks per second) kept in ids[7]; if _handle
				// has not returned by then it warns and clears the loading flag. Both return paths
				// below clear the flag and stop task 7.
				player_info.ids[7] = Bukkit.getScheduler().scheduleSyncDelayedTask(Main.inst, new Runnable(){
					public void run() {
						player.sendMessage(Main.bf.var.warn_color + "Panel failed to load!");
						player_info.isPanelLoading = false;
						player_info.ids[7] = null;
					}
				}, 200);//if the panel fails to load
				
				if(!_handle(type, player, player_info, faction_info, world_index, e)) {
					EventsHolder.sendWarnMsg(player, player_info, "You can't use this panel!");
					player_info.previous_panels.clear();
					player_info.isPanelLoading = false;
					MSmith.stopPlayerTask(player_info, 7);
					new MainPanel().open(player, player_info, world_index);
					return;
				}
				
				player_info.isPanelLoading = false;
				MSmith.stopPlayerTask(player_info, 7);
			}
		});
	}
	
	protected abstract boolean update(Player player, PlayerData player_info, FactionData faction_info, int world_index);
	public void open(Player player, PlayerData player_info, int world_index){
		//reference to this panel for the inner runnables
		Panel panel = this;
		Bukkit.getScheduler().runTaskAsynchronously(Main.inst, new Runnable(){
			public void run() {
				//saves the last panel to open the "Go Back" button later
				PanelInfoData previous_panel = new PanelInfoData(player_info.last_panel.title, 
						player_info.last_panel.sub, player_info.last_panel.inv.getSize(), 
						player_info.last_panel.center, player_info.var, 
						player_info.search_list_parameter, player_info.panel_lists_id, player_info.last_panel.page);
				player_info.last_panel = panel;
				
				// Opening the main menu resets the back stack unless remember_last is set.
				if(panel.title.contains("Main Menu") && !player_info.remember_last) {
					player_info.previous_panels.clear();
				}
				
				FactionData faction_info = player_info.other_faction;
				// Same access rules as in handle, applied before update so a denied player lands
				// on the main menu.
				if(player_info.last_panel.sub.equals("f") && player_info.faction_id == null && player_info.other_faction == null) {
					EventsHolder.sendWarnMsg(player, player_info, Main.bf.var.nff);
					new MainPanel().open(player, player_info, world_index);
					return;
				}
				else if(player_info.last_panel.sub.equals("c") && !player.hasPermission("bf.console")) {
					EventsHolder.sendWarnMsg(player, player_info, Main.bf.var.nep);
					new MainPanel().open(player, player_info, world_index);
					return;
				}
				
				// update runs on the asynchronous thread; false warns, clears the back stack and
				// opens the main menu instead.
				if(!update(player, player_info, faction_info, world_index)) {
					EventsHolder.sendWarnMsg(player, player_info, "You can't open this panel!");
					player_info.previous_panels.clear();
					new MainPanel().open(player, player_info, world_index);
					return;
				}
				
				Bukkit.getScheduler().runTask(Main.inst, new Runnable(){
					public void run(){
						player.openInventory(inv);
						
						//add the last panel to the previous panels list so that you can go back to last so on....
						//this check is to avoid this process when going back and avoid adding the main menu to previous panels
						if(!panel.title.contains("Main Menu") && !player_info.cancel_back_update && !player_info.last_panel.title.equals(previous_panel.title)) {
							player_info.previous_panels.add(previous_panel);
						}
						// Reset after every open, so the flag affects only the one open that
						// follows it.
						player_info.cancel_back_update = false;
					}
				});
			}
		});
	}
	
	/**
	 * Rebuilds inv to fit one page of size entries (three rows of seven) plus three fixed rows.
	 * With size 50 and page 1: max = 42, 21 entries remain, mult = 3, slots = 54. On page 2: max =
	 * 50, 8 remain, mult = ceil(8/7) = 2, slots = 45. Returns {max, slots} so the caller knows
	 * where the page's entries end and how large the inventory is.
	 */
	protected <T> int[] expandable(PlayerData player_info, int size) {
		int max = Mathf.clamp(size, player_info.last_panel.page * 21, (player_info.last_panel.page + 1) * 21).intValue();
		int mult = (int) Math.ceil(Mathf.clamp(size - player_info.last_panel.page * 21, 0, 21).intValue() / 7.0);
		int slots = mult * 9 + 27;
		inv = Bukkit.createInventory(null, slots, title);
		// create runs again here, so the fixed buttons are re-placed and load is called on the new
		// inventory.
		create();
		
		String pages_0 = ChatColor.WHITE + " (" + Main.bf.var.info_color + (player_info.last_panel.page + 1) + ChatColor.WHITE + "->" + Main.bf.var.info_color;
		// Total pages is ceil(size / 21), e.g. 3 for 50 entries; on page 1 the labels read "(2->1)
		// / 3" and "(2->3) / 3".
		String pages_1 = ChatColor.WHITE + ") / " + Main.bf.var.info_color + ((int) Math.ceil(size / 21.0));
		if(player_info.last_panel.page != 0) {
			inv.setItem(inv.getSize() - 9, CustomItem.create(new ItemStack(Material.RED_STAINED_GLASS_PANE, 1),
					ChatColor.RED + "Previous page" + pages_0 + player_info.last_panel.page + pages_1, null));
		}
		// The next button appears only when this page is full, i.e. max reached the page end
		// rather than size.
		if(max == (player_info.last_panel.page + 1) * 21) {
			inv.setItem(inv.getSize() - 1, CustomItem.create(new ItemStack(Material.GREEN_STAINED_GLASS_PANE, 1),
					ChatColor.GREEN + "Next page" + pages_0 + (player_info.last_panel.page + 2) + pages_1, null));
		}
		inv.setItem(inv.getSize() - 8, CustomItem.create(new ItemStack(Material.RAIL, 1),
				Main.bf.var.info_color + "Click here to select the page", null));
		
		return new int[]{max, slots};
	}
}
