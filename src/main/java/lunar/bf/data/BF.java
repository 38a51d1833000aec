/*
 * Keeps the plugin's saved state (settings, worlds, players, factions, alliances, banners and
 * block protections) in one serializable object and moves it between memory and disk. write puts
 * the serializable fields into one object stream, home and banner positions into small text files,
 * and faction banner items into banners.yml; load reads all three back in the same layouts. load
 * replaces the static Main.bf with the deserialized object, so every later step works on Main.bf
 * rather than on this. It then rebuilds transient fields, fills values the stream lacked, drops
 * entries whose world or position can't be restored, and starts the repeating tasks that keep
 * tags, particles, borders, alliances and banners in step. Each player's world_info list is kept
 * index-aligned with worlds.
 */
package lunar.bf.data;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import lunar.bf.cmds.faction.FactionCmds;
import lunar.bf.consts.Var;
import lunar.bf.data.area.AreaData;
import lunar.bf.data.faction.AllianceData;
import lunar.bf.data.faction.FactionData;
import lunar.bf.data.faction.HomeData;
import lunar.bf.data.faction.PlayerData;
import lunar.bf.data.faction.RoleData;
import lunar.bf.data.general.AdvData;
import lunar.bf.data.general.BannerChunksData;
import lunar.bf.data.general.BlockProt;
import lunar.bf.data.general.FactionSettingsData;
import lunar.bf.data.general.VersionData;
import lunar.bf.data.world.ChunkData;
import lunar.bf.data.world.WorldData;
import lunar.bf.events.join.ChunkBorder;
import lunar.bf.events.join.FactionParticle;
import lunar.bf.events.join.JoinEvent;
import lunar.bf.events.listen.AbandonReason;
import lunar.bf.listeners.Main;
import lunar.bf.panels.MainPanel;
import lunar.bf.reload.Load;
import lunar.bf.smiths.CSmith;
import lunar.bf.smiths.MSmith;
import lunar.bf.smiths.YSmith;
import lunar.bf.tasks.RepeatableTask;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Serializable so write can store the whole instance with ObjectOutputStream. Deserialization
 * doesn't run this class's field initializers, so every transient field here comes back null until
 * load assigns it.
 */
public final class BF implements Serializable{
   /**
    * A fixed UID lets a stream whose field set differs only compatibly from this class still
    * deserialize. Fields the stream lacks get their language defaults (null, 0, false), which is
    * why load checks many of them for null or zero.
    */
   private static final long serialVersionUID = 4877102693102040905L;
   //bf save variables
   public Var var = new Var();
   /**
    * is_age_enabled gates CSmith.resetInactiveData at load and is_tag_tab_enabled gates player
    * list names in the repeating task. When isBannerBreakable is false, a banner that disappears
    * makes its faction abandon the linked chunks.
    */
   public boolean is_age_enabled = false, is_tag_tab_enabled = true, is_tag_chat_enabled = true, isBannerBreakable = true;
   /**
    * auto_save starts YSmith.startAutoSaving only when it is above zero, so the default of -1
    * leaves auto-saving off.
    */
   public double age = 72, age_timer = 72, death_timer = -1, auto_save = -1, mail_cooldown = 0.006;
   public float percentage_chunks_disable_per_death = 0.2f;
   public transient Integer reset_id, auto_save_id, homes_id;
   /**
    * Transient, so load rebuilds it on every call with the four command roots.
    */
   public transient String[] cmds;
   /**
    * Transient patch notes, rebuilt by load after the read so they use the loaded var.info_color.
    */
   public transient VersionData[] versions;
   public List<BlockProt> blocks_prot = new ArrayList<>();
   public List<BannerChunksData> banners = new ArrayList<>();
   /**
    * Rebuilt by load as a copy of FactionCmds.all_access without "claim" and "abandon" and with
    * "chat" and "homes" added.
    */
   public transient List<String> alliances_access = new ArrayList<>();
   /**
    * Four-slot template. load clones it into every placeholder faction and into any faction whose
    * own array is null, so changing a faction's copy never alters this one.
    */
   public int[] max = new int[]{-1, -1, -1, -1};
   /**
    * Three tiers, each built from a coloured label, the numbers 1, 2 and 3, and a list of vanilla
    * advancement keys in category/name form.
    */
   public List<AdvData> adv_base = new ArrayList<>(Arrays.asList(
      new AdvData(ChatColor.GREEN + "Normal", 1, Arrays.asList( 
         "story/mine_stone", "story/upgrade_tools", "story/smelt_iron", "story/obtain_armor", "story/lava_bucket", "story/iron_tools", "story/deflect_arrow", "story/form_obsidian", "story/mine_diamond", "story/enter_the_nether", "story/shiny_gear", "story/enchant_item", "nether/find_fortress", "story/follow_ender_eye", "story/enter_the_end", "nether/get_wither_skull", "nether/obtain_blaze_rod", "end/find_end_city", "nether/summon_wither", "nether/brew_potion", "nether/create_beacon", "end/kill_dragon", "end/enter_end_gateway", "adventure/voluntary_exile", "adventure/kill_a_mob", "adventure/trade", "adventure/honey_block_slide", "adventure/ol_betsy", "adventure/sleep_in_bed", "adventure/throw_trident", "adventure/shoot_arrow", "adventure/whos_the_pillager_now", "adventure/very_very_frightening", "husbandry/safely_harvest_honey", "husbandry/breed_an_animal", "husbandry/tame_an_animal", "husbandry/fishy_business", "husbandry/silk_touch_nest", "husbandry/plant_seed", "husbandry/tactical_fishing", "nether/find_bastion", "nether/obtain_ancient_debris", "nether/obtain_crying_obsidian", "nether/distract_piglin", "nether/ride_strider", "nether/loot_bastion", "nether/use_lodestone", "nether/charge_respawn_anchor"
      )), 
      new AdvData(ChatColor.GOLD + "Goal", 2, Arrays.asList( 
         "story/cure_zombie_villager", "nether/create_full_beacon", "end/dragon_egg", "end/respawn_dragon", "end/dragon_breath", "end/elytra", "adventure/totem_of_undying", "adventure/summon_iron_golem"
      )), 
      new AdvData(ChatColor.DARK_PURPLE + "Challenge", 3, Arrays.asList( 
         "nether/return_to_sender", "nether/fast_travel", "nether/uneasy_alliance", "nether/all_potions", "nether/all_effects", "end/levitate", "adventure/hero_of_the_village", "adventure/kill_all_mobs", "adventure/two_birds_one_arrow", "adventure/arbalistic", "adventure/adventuring_time", "adventure/sniper_duel", "husbandry/bred_all_animals", "husbandry/complete_catalogue", "husbandry/balanced_diet", "husbandry/break_diamond_hoe", "nether/netherite_armor", "nether/explore_nether", "adventure/bullseye", "husbandry/obtain_netherite_hoe"
      ))));
   public WorldData world_preset = null;
   //normal save variables
   public List<WorldData> worlds = new ArrayList<>();
   /**
    * Each player's world_info list is indexed in step with worlds. When load drops a world, it
    * removes the same index from every player.
    */
   public List<PlayerData> players = new ArrayList<>();
   public List<FactionData> factions = new ArrayList<>();
   public List<AllianceData> alliances = new ArrayList<>();
   /**
    * Transient. load rebuilds it from the homes of all factions whose isPublic flag is set.
    */
   public transient List<HomeData> public_homes = new ArrayList<>();
   public FactionSettingsData faction_settings = new FactionSettingsData();
   /**
    * Left null until load builds a three-role template for it.
    */
   public FactionData default_faction = null;

   //save and load file name
   static String data_file_name = "bf.ser";

   //save bf data
   public void write(String folder)
   {
      // Saving has four stages: create the folder and data file, write home and banner positions
      // as text, write faction banners to YAML, drop pending alliances, then serialize. Homes come
      // from this instance's factions. Banners, banner items and alliances come from Main.bf.
      try
      {
         File folder_dir = new File(folder);
         if(!folder_dir.exists())
            folder_dir.mkdirs();
         // folder is joined to file names by plain concatenation, so it must end with a separator.
         // For example, "plugins/BF/" gives "plugins/BF/bf.ser", while "plugins/BF" would give
         // "plugins/BFbf.ser".
         File data_file = new File(folder + data_file_name);
         if(!data_file.exists())
            data_file.createNewFile();
      }
      catch(IOException | SecurityException e)
      {
         // A failure here is only printed. Whether the data is saved is decided when the output
         // stream opens further down.
         e.printStackTrace();
      }
      
      //serialize all home files
      YSmith.cleanFolder(new File(Main.bf.var.homes_folder));
      // Each home goes to homes_folder/<factionID>/<homeID>.txt as five lines: world UUID, x, y, z
      // and the colour packed as an RGB int. load drops any home whose file doesn't have exactly
      // these five lines.
      for(FactionData faction_info: factions)
      {
         for(HomeData home_info: faction_info.homes)
            MSmith.writeFile(Main.bf.var.homes_folder + faction_info.data.getID() + "/" + home_info.data.getID() + ".txt", Arrays.asList(home_info.loc.getWorld().getUID().toString(), String.valueOf(home_info.loc.getX()), String.valueOf(home_info.loc.getY()), String.valueOf(home_info.loc.getZ()), String.valueOf(home_info.color.asRGB())).iterator());
      }

      //serialize all banner files
      if(Main.bf.var.banners_folder == null)
         Main.bf.var.banners_folder = Main.bf.var.main_folder + "Banners/";
      // Banner files are named by list position: the first banner goes to 0.txt, the next to
      // 1.txt, and so on. Each file holds four lines: world UUID, x, y, z.
      YSmith.cleanFolder(new File(Main.bf.var.banners_folder));
      for(int i = 0; i < Main.bf.banners.size(); i++)
      {
         BannerChunksData banner_data = Main.bf.banners.get(i);
         // load pairs the banner at list position i with the file for i, so these files must be
         // written in list order.
         MSmith.writeFile(Main.bf.var.banners_folder + i + ".txt", Arrays.asList(banner_data.loc.getWorld().getUID().toString(), String.valueOf(banner_data.loc.getX()), String.valueOf(banner_data.loc.getY()), String.valueOf(banner_data.loc.getZ())).iterator());
      }

      // Banner items are keyed by faction tag and read back in load with getItemStack.
      File banner_file = new File(folder + "banners.yml");
      YamlConfiguration config = new YamlConfiguration();
      try
      {
         if(!banner_file.exists())
            banner_file.createNewFile();
         // YamlConfiguration.set overwrites an existing key, so if two factions share a tag, the
         // one later in the list wins.
         for(FactionData faction: Main.bf.factions)
            config.set(faction.tag, faction.banner);
         config.save(banner_file);
      }
      catch(IOException | SecurityException e)
      {
         e.printStackTrace();
      }
      
      // Pending alliances are removed from the live list, not only from the saved copy, so they
      // also disappear from the running server. i-- steps back so the entry that slid into the
      // freed slot is still checked.
      for(int i = 0; i < Main.bf.alliances.size(); i++)
      {
         AllianceData alliance = Main.bf.alliances.get(i);
         if(alliance.status.equals("pending"))
            Main.bf.alliances.remove(i--);
      }

      try
      {
         // This opens bf.ser fresh and overwrites whatever the earlier stages found or created
         // there.
         FileOutputStream fileOut = new FileOutputStream(folder + data_file_name);
         ObjectOutputStream out = new ObjectOutputStream(fileOut);
         // Writes everything reachable from this except transient fields. Any non-serializable
         // object reached makes writeObject throw, and the catch below prints it.
         out.writeObject(this);
         out.close();
         fileOut.close();
      }
      catch(IOException e)
      {
         e.printStackTrace();
      }
   }

   //load bf variables
   public void load(String folder)
   {
      // If bf.ser is missing, the current instance is written first, so the read that follows
      // always has a file to open. After the read, everything operates on Main.bf in a fixed
      // order: transient fields, banners, factions and homes, players, protections and access
      // lists, default faction, worlds, then scheduled tasks and the player sync.
      try
      {
         // A first run or a deleted file saves this instance's defaults, and those defaults are
         // then read back as the loaded state.
         if(!new File(folder + data_file_name).exists())
            write(folder);
         try(FileInputStream fileIn = new FileInputStream(folder + data_file_name); ObjectInputStream in = new ObjectInputStream(fileIn))
         {
            // This replaces Main.bf with the deserialized object and leaves this instance
            // untouched, so every later step works on Main.bf. If reading fails, the trace is
            // printed, both streams are closed and Main.bf keeps whatever it held before.
            Main.bf = (BF)in.readObject();
         }
      }
      catch(IOException | ClassNotFoundException e)
      {
         // A failed read is only printed, and loading continues on whatever Main.bf held. The
         // command roots and patch notes below are reassigned on every call because both fields
         // are transient.
         e.printStackTrace();
      }

      //load cmds base
      Main.bf.cmds = new String[]{"world", "cc", "area", "faction"};

      //load versions base
      Main.bf.versions = new VersionData[]{new VersionData(0.61f, "  -" + Main.bf.var.info_color + "Llama is now included on the passive entities protection list!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Updated some panels!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Fixed some issues on the panels!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Updated some configuration commands!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Server operators now bypass the passive entities protection!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Added more informative messages when claiming/abandoning chunks!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Removed some non-explosions from the explosions protection list!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Unlocking advancements trees no longer gives CCs!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Border messages will now show if the territory is enabled or disabled!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Now, when a player dies, at least 1 chunk will be disabled!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Added the cause of a chunk being disabled to the chunks panel!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Fixed /f rename faction!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Added patch notes (that's what you are reading right now)!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Added claim role access!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Added alliances!\n "),
                                                            new VersionData(0.62f, "  -" + Main.bf.var.info_color + "Added /f mail, it shows all the faction messages sent while you were offline!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Changed /f msg to /f chat, so you can talk only in the faction chat!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Added /f banner, you can costumize your faction banner (it appears on the factions panel)!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Fixed some issues with cmds permissions!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Changed some particles colors to more vibrant ones!\n "),
                                                            new VersionData(0.63f, "  -" + Main.bf.var.info_color + "/f mail can now be used outside a faction!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Fixed /f kick, now it works with offline players!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Added /f home public, /f home warp and /f home color!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "/f chat can now be used to send messages!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Fixed some issues with faction roles!\n "),
                                                            new VersionData(0.64f, "  -" + Main.bf.var.info_color + "Fixed sound when claiming/abandoning chunks!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "/f join now shows the tag of the factions!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Homes panel now shows if the home is public or private!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Fixed some lag issues with the faction players panel!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "/world list and /area list don't require op anymore!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Chunks panel now shows the block coordinates!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Operators now bypass the pvp protection!\n "),
                                                            new VersionData(0.65f, "  -" + Main.bf.var.info_color + "Add a tip about the /f panel on faction creation!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Added support for chat click and hover events!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Borders now can show multiple colors!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Added max. claim range and banner range to the worlds info panel!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Made the tip on player death more explicit!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Added public homes panel into the main panel (/f panel)!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Fixed an issue with teleports being cancelled without a reason!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Fixed some performance issues related with the panels!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Particle acceleration is now constant!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Reduced the panel anti-spammer cooldown to 0.25 seconds!\n "),
                                                            new VersionData(0.66f, "  -" + Main.bf.var.info_color + "Fixed a issue with the homes panel!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Implemented auto-save!\n "),
                                                            new VersionData(0.7f, "  -" + Main.bf.var.info_color + "Changed /f home warp to /f warp!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Replaced border chat messages with action bar messages!\n "),
                                                            new VersionData(0.71f, "  -" + Main.bf.var.info_color + "Added an option to the value panel to set the number you want to add/subtract!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Added world presets!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Made a bunch of tweaks to panels!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Fixed /f leave and /f warp!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Additional block protections can now be edited!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Added some config options!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Fixed some issues with commands permissions!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Fixed some panels issues!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "The server will now be notified when there's a new version available!\n "),
                                                            new VersionData(0.72f, "  -" + Main.bf.var.info_color + "Made a bunch of tweaks to panels!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Added a search parameter to some panels!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Added some new config options!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Added pvp settings to the world information panel!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Areas will not show the coordinates on the panel until you find it!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Changed /f mail to /f mail read and added /f mail send <FactionName>!\n "),
                                                            new VersionData(0.73f, "  -" + Main.bf.var.info_color + "Made some tweaks to the panels!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Added some new config options!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Chunk status will now only be shown if chunks can get disabled!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Added a new cmd permission, send_mail!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Added /f desc (faction descriptions)!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Fixed faction creation using the panels!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Fixed some issues with disabled commands, added some more!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Fixed some auto tab complete issues!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Fixed the build protection!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Added a portal generation protection!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Beds and respawn anchor explosion protections are now connected to the 'UNKNOWN' entity!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Alliances can now be permanent!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Claims can now be abandoned if the corresponding banner is broken!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Added /f mail clear!\n "),
                                                            new VersionData(0.74f, "  -" + Main.bf.var.info_color + "Fixed some area options and protections!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Added a block blacklist for the build protection!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Fixed some compability issues!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Fixed /f role set!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Made some tweaks to the home auto-renaming system!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "/f mail can now be send to the own faction!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Public homes will now be saved on restart!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Made some more tweaks to the panels!\n "),
                                                            new VersionData(0.75f, "  -" + Main.bf.var.info_color + "Made some panel tweaks!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Fixed some panel issues!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Fixed some issues with faction claims!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Added support for 1.16.5 minecraft version!\n "),
                                                            new VersionData(0.76f, "  -" + Main.bf.var.info_color + "Made all '/f create' command arguments optional!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Trying to claim territory without being" + "on a faction will automatically create one for you!\n" + ChatColor.RESET + "  -" + Main.bf.var.info_color + "Added support for 1.17 minecraft version!\n ")};

      //fix new add-ons options into previous people versions and added objects
      if(Main.bf.public_homes == null)
         Main.bf.public_homes = new ArrayList<>();
      // Drops public homes without a location. i-- makes the entry that shifts into slot i get
      // checked too.
      for(int i = 0; i < Main.bf.public_homes.size(); i++)
      {
         HomeData public_home = Main.bf.public_homes.get(i);
         if(public_home.loc == null)
            Main.bf.public_homes.remove(i--);
      }
      // A stream without the banners field leaves it null, so it is reset to an empty list before
      // the position files are matched against it.
      if(Main.bf.banners == null)
         Main.bf.banners = new ArrayList<>();
      // A missing banners.yml leaves the config empty, so getItemStack further down returns null
      // for every faction banner.
      File banner_file = new File(folder + "banners.yml");
      YamlConfiguration config = new YamlConfiguration();
      try
      {
         if(banner_file.exists())
            config.load(banner_file);
      }
      catch (IOException | InvalidConfigurationException e)
      {
         e.printStackTrace();
      }
      // file_index counts the saved positions on, as i steps back over each dropped entry
      for(int i = 0, file_index = 0; i < Main.bf.banners.size(); i++, file_index++)
      {
         // Any file without exactly four lines drops the banner, whether it is missing, short or
         // long. Its index still advances, so the next banner is paired with the next file.
         List<String> lines = MSmith.readFile(Main.bf.var.banners_folder + file_index + ".txt");
         if(lines.size() != 4)
            Main.bf.banners.remove(i--);
         else
         {
            // Bukkit.getWorld returns null for a world that isn't loaded. Such banners are dropped
            // instead of keeping a location with no world.
            World world = Bukkit.getWorld(UUID.fromString(lines.get(0)));
            if(world == null)
               Main.bf.banners.remove(i--);
            else
            {
               try
               {
                  // A coordinate that doesn't parse as a double throws NumberFormatException, and
                  // the catch drops the banner.
                  Main.bf.banners.get(i).loc = new Location(world, Double.valueOf(lines.get(1)), Double.valueOf(lines.get(2)), Double.valueOf(lines.get(3)));
               }
               catch(NumberFormatException e)
               {
                  Main.bf.banners.remove(i--);
               }
            }
         }
      }
      for(FactionData faction_info: Main.bf.factions)
      {
         // A tag not present in banners.yml leaves the faction's banner null.
         faction_info.banner = config.getItemStack(faction_info.tag);
         // Resyncs the stored name from display whenever they differ once display is lowercased.
         // For example, display "Wolves" with name "wolves" is left alone.
         if(!faction_info.data.display.toLowerCase().equals(faction_info.data.getName()))
            faction_info.data.setName(faction_info.data.display);
         // Older saves have no per-faction max. Such factions get their own copy of the global
         // array.
         if(faction_info.max == null)
            faction_info.max = Main.bf.max.clone();
         if(faction_info.desc == null)
            faction_info.desc = "";
         // Strips these two permission strings from every role's allowed commands. Roles without
         // them are unaffected.
         for(RoleData role: faction_info.roles)
         {
            role.cmds_allowed.remove("role_set&list");
            role.cmds_allowed.remove("msg");
         }
         for(int i = 0; i < faction_info.homes.size(); i++)
         {
            HomeData home_info = faction_info.homes.get(i);
            // Same five-line layout write produces. A missing or malformed file, or a world that
            // isn't loaded, removes the home from the faction.
            List<String> lines = MSmith.readFile(Main.bf.var.homes_folder + faction_info.data.getID() + "/" + home_info.data.getID() + ".txt");
            if(lines.size() != 5)
               faction_info.homes.remove(i--);
            else
            {
               World world = Bukkit.getWorld(UUID.fromString(lines.get(0)));
               if(world == null)
                  faction_info.homes.remove(i--);
               else
               {
                  try
                  {
                     home_info.loc = new Location(world, Double.valueOf(lines.get(1)), Double.valueOf(lines.get(2)), Double.valueOf(lines.get(3)));
                     // The fifth line is the packed RGB int write stored with asRGB.
                     home_info.color = Color.fromRGB(Integer.valueOf(lines.get(4)));
                  }
                  catch(NumberFormatException e)
                  {
                     faction_info.homes.remove(i--);
                     // Skips the public check so a home just removed is never added to
                     // public_homes.
                     continue;
                  }
                  // Only homes whose location and colour were restored reach public_homes.
                  if(home_info.isPublic)
                     Main.bf.public_homes.add(home_info);
               }
            }
         }
      }
      // Per-player session state isn't restored from disk. Every player gets fresh panels, empty
      // search fields and placeholder factions on each load.
      for(PlayerData player_info: Main.bf.players)
      {
         // All eight slots start null. The repeating task draws faction particles only when ids[1]
         // is set and chunk borders only when ids[2] is set, so both stay off after a load until
         // something sets them.
         player_info.ids = new Integer[8];
         player_info.roles = new ArrayList<>();
         player_info.borders = new ArrayList<>();
         player_info.last_panel = new MainPanel();
         player_info.previous_panels = new ArrayList<>();
         // The three placeholders use ID -2 and an empty role list. Each takes its own copy of the
         // global max array.
         player_info.faction = new FactionData(new Data<Long>(-2L, ""), new ArrayList<RoleData>(Arrays.asList()), Main.bf.max.clone());
         player_info.other_faction = new FactionData(new Data<Long>(-2L, ""), new ArrayList<RoleData>(Arrays.asList()), Main.bf.max.clone());
         player_info.mail_faction = new FactionData(new Data<Long>(-2L, ""), new ArrayList<RoleData>(Arrays.asList()), Main.bf.max.clone());
         player_info.homes = new ArrayList<>();
         player_info.search_list_parameter = "";
         player_info.block_prot_id = "";
         player_info.var = "";
         player_info.panel_adv_id = "";
         // Zero here means the stream lacked the field, so the defaults 4 and 3 are applied. A
         // player can therefore never keep a stored value of 0.
         if(player_info.max_lines == 0)
            player_info.max_lines = 4;
         if(player_info.lines_size == 0)
            player_info.lines_size = 3;
         if(player_info.mail == null)
            player_info.mail = new ArrayList<>();
      }

      if(Main.bf.blocks_prot == null)
         Main.bf.blocks_prot = new ArrayList<>();

      // An empty list calls Load.permsAssets before the loop below reads the protections.
      if(Main.bf.blocks_prot.isEmpty())
         Load.permsAssets();

      // basic_access is the base for the Admins and Members roles of the default faction: build,
      // claim and the name of every block protection.
      List<String> basic_access = new ArrayList<>(Arrays.asList("build", "claim")); 
      for(BlockProt prot: Main.bf.blocks_prot)
      {
         // FactionCmds.all_access is static, so each protection name is appended to it on every
         // call of load.
         FactionCmds.all_access.add(prot.name);
         basic_access.add(prot.name);
      }
      Main.bf.alliances_access = new ArrayList<>(FactionCmds.all_access);
      // List.remove drops only the first match, and a missing entry is ignored.
      Main.bf.alliances_access.remove("claim");
      Main.bf.alliances_access.remove("abandon");
      Main.bf.alliances_access.add("chat");
      Main.bf.alliances_access.add("homes");

      if(Main.bf.default_faction == null)
      {
         // Built only when the stream has none. Owners (ID -1, dark red) get every command and
         // every access. Admins (ID -2, blue) get five command groups and basic_access. Members
         // (ID -3, green) get three command groups and basic_access. This runs after the
         // protection loop, so the protection names are included.
         Main.bf.default_faction = new FactionData(new Data<Long>(-1L, ""), new ArrayList<RoleData>(Arrays.asList(new RoleData(new Data<Long>(-1L, "Owners"), "" + ChatColor.DARK_RED, new ArrayList<String>(FactionCmds.all_cmds), new ArrayList<String>(FactionCmds.all_access)), new RoleData(new Data<Long>(-2L, "Admins"), "" + ChatColor.BLUE, new ArrayList<String>(Arrays.asList("home_tp&list", "home_management", "claim&abandon", "chat", "invite")), new ArrayList<String>(basic_access)), new RoleData(new Data<Long>(-3L, "Members"), "" + ChatColor.GREEN, new ArrayList<String>(Arrays.asList("home_tp&list", "claim&abandon", "chat")), new ArrayList<String>(basic_access)))), Main.bf.max.clone());
      }
      
      //update worlds
      List<String> warns = new ArrayList<>();
      // A world whose UUID no longer resolves is dropped from worlds and from each player's
      // world_info at the same index. Its chunk folder is passed to YSmith.cleanFolder and its
      // name is queued for a log warning.
      for(int i = 0; i < Main.bf.worlds.size(); i++)
      {
         WorldData world_info = Main.bf.worlds.get(i);
         World world = Bukkit.getWorld(world_info.data.getID());
         if(world == null)
         {
            Main.bf.worlds.remove(i);
            for(PlayerData player_info: Main.bf.players)
               player_info.world_info.remove(i);
            warns.add(world_info.data.display);
            YSmith.cleanFolder(new File(Main.bf.var.chunks_folder + world_info.data.getID().toString()));
            // Steps back so the world that shifted into index i is checked in the next pass.
            i--;
         }
         else
         {
            //update world settings
            if(world_info.chunk_data.entities == null || world_info.chunk_data.explosions == null)
               Load.assets(world_info.chunk_data);
            // Lists a stream lacked are replaced with empty ones so later code can add to them
            // without a null check. Areas get the same treatment below.
            if(world_info.chunk_data.blocks_build == null)
               world_info.chunk_data.blocks_build = new ArrayList<>();
            if(world_info.chunk_data.entities_build == null)
               world_info.chunk_data.entities_build = new ArrayList<>();
            for(AreaData area: world_info.areas)
            {
               if(area.chunk_data.entities == null || area.chunk_data.explosions == null)
                  Load.assets(area.chunk_data);
               if(area.chunk_data.blocks_build == null)
                  area.chunk_data.blocks_build = new ArrayList<>();
               if(area.chunk_data.entities_build == null)
                  area.chunk_data.entities_build = new ArrayList<>();
               if(area.players_uuids == null)
                  area.players_uuids = new ArrayList<>();
            }
            // Every player's world_info must hold at least as many entries as worlds, or get(i)
            // throws. Every chunk of a kept world is re-enabled and passed to YSmith.editChunkID
            // with the world's UUID string.
            for(PlayerData player_info: Main.bf.players)
            {
               for(ChunkData chunk: player_info.world_info.get(i).chunks)
               {
                  chunk.enabled = true;
                  YSmith.editChunkID(chunk, Main.bf.worlds.get(i).data.getID().toString());
               }
            }
         }
      }
      // Warnings are logged only after the loop, once the lists are consistent again.
      for(String w: warns)
         Bukkit.getLogger().info("" + ChatColor.DARK_RED + "World " + ChatColor.RESET + w + ChatColor.DARK_RED + " not found! BF isn't active in this world!");
      
      //activate home particles
      new RepeatableTask().home_particles();

      //tag and faction particles and chunk borders - all information updates
      Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.inst, new Runnable()
      {
         // Scheduled with a delay and period of 20 ticks, which is once per second at the normal
         // 20 ticks per second. It reads Main.bf on each run, so it always sees the current
         // object.
         public void run()
         {
            for(PlayerData player_info: Main.bf.players)
            {
               Player player = Bukkit.getPlayer(player_info.data.getID());
               if(player == null)
                  continue;
               World world = player.getWorld();
               // getIndex returns -1 when the player's world isn't tracked. Such players are
               // skipped entirely for tags, particles and borders.
               int world_index = MSmith.getIndex(Main.bf.worlds, world.getUID(), 0);
               if(world_index == -1)
                  continue;
               WorldData world_info = Main.bf.worlds.get(world_index);
               if(Main.bf.is_tag_tab_enabled)
               {
                  if(player_info.faction_id != null)
                  {
                     FactionData faction = MSmith.get(Main.bf.factions, player_info.faction_id, 0);
                     if(faction != null)
                     {
                        // For example, tag "WLF" and name "Steve" give " WLF | Steve", with the
                        // faction colour before the tag and a reset after it.
                        String player_tag = " " + faction.color + faction.tag + ChatColor.RESET + " | " + player.getName();
                        player.setPlayerListName(player_tag);
                     }
                  }
                  else
                     player.setPlayerListName(player.getName());
               }
               if(player_info.ids[1] != null)
                  FactionParticle.updateInfo(player, player_info.data.getID(), world, player_info);
               if(player_info.ids[2] != null)
                  ChunkBorder.updateInfo(player, player_info, world_info, world_index);
            }

            //remove the alliance after the exceed of the time limit
            for(int i = 0; i < Main.bf.alliances.size(); i++)
            {
               AllianceData alliance = Main.bf.alliances.get(i);
               // _period is in hours, and 3.6e6 ms is one hour. For example, with _period 2 and
               // the alliance time set 7,300,000 ms ago, 7.3e6 is not below 7.2e6, so the alliance
               // expires. A null _period or a pending status never expires here.
               if(alliance._period != null && !alliance.status.equals("pending") && !(System.currentTimeMillis() - alliance.time < alliance._period*3.6e6))
               {
                  FactionData faction = MSmith.get(Main.bf.factions, alliance.faction_ids[0], 0);
                  FactionData ally = MSmith.get(Main.bf.factions, alliance.faction_ids[1], 0);
                  // Both factions are told only when both still exist. The alliance is removed in
                  // either case.
                  if(faction != null && ally != null)
                  {
                     String expired_msg0 = Main.bf.var.info_color + "Your alliance with" + ChatColor.RESET + " - ";
                     String expired_msg1 = ChatColor.RESET + " - " + Main.bf.var.info_color + "has expired!";
                     MSmith.sendInfoToFaction(faction, expired_msg0 + ally.getFullName() + expired_msg1, false);
                     MSmith.sendInfoToFaction(ally, expired_msg0 + faction.getFullName() + expired_msg1, false);
                  }
                  Main.bf.alliances.remove(i--);
               }
            }
         }
      }, 20, 20);

      //activate banner checker if the version has GREEN_BANNER
      if(Material.getMaterial("GREEN_BANNER") != null)
      {
         // Runs every 5 ticks, so about four times a second at the normal tick rate. It is
         // scheduled only when the server's Material enum knows GREEN_BANNER.
         Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.inst, new Runnable()
         {
            public void run()
            {
               for(int i = 0; i < Main.bf.banners.size(); i++)
               {
                  BannerChunksData banner_data = Main.bf.banners.get(i);
                  // Any block other than a green banner at the stored spot counts as broken. This
                  // includes other banner colours and air.
                  if(banner_data.loc.getBlock().getType() != Material.GREEN_BANNER)
                  {
                     // Only when banners are marked not breakable does losing one abandon the
                     // chunks linked to it, with AbandonReason.BANNER.
                     if(!Main.bf.isBannerBreakable)
                     {
                        int world_index = MSmith.getIndex(Main.bf.worlds, banner_data.loc.getWorld().getUID(), 0);
                        // An untracked world or a missing faction skips the entry without removing
                        // it, so the same banner is checked again on the next run.
                        if(world_index == -1)
                           continue;
                        FactionData faction_info = MSmith.get(Main.bf.factions, banner_data.faction_id, 0);
                        if(faction_info == null)
                           continue;
                        MSmith.sendInfoToFaction(faction_info, Main.bf.var.info_color + "The banner at" + ChatColor.RESET + " |" + Main.bf.var.info_color + " X: " + ChatColor.RESET + banner_data.loc.getX() + Main.bf.var.info_color + " Y: " + ChatColor.RESET + banner_data.loc.getY() + Main.bf.var.info_color + " Z: " + ChatColor.RESET + banner_data.loc.getZ() + ChatColor.RESET + " | " + Main.bf.var.info_color + "was broken!\nThe connected chunk(s) were abandoned!", false);
                        CSmith.removeChunkList(banner_data.chunks, null, null, Main.bf.worlds.get(world_index), faction_info, world_index, banner_data.range, null, AbandonReason.BANNER);
                     }
                     // The entry is removed whether or not its chunks were abandoned, so a broken
                     // banner is handled once.
                     Main.bf.banners.remove(i--);
                  }  
               }
            }
         }, 5, 5);
      }

      //auto reset for inactive data
      if(Main.bf.is_age_enabled)
         CSmith.resetInactiveData();

      //start auto saving
      if(Main.bf.auto_save > 0)
         YSmith.startAutoSaving();

      for(int i = 0; i < Main.bf.factions.size(); i++)
      {
         //sync player-faction information
         FactionData faction_info = Main.bf.factions.get(i); 
         for(UUID uuid: faction_info.getPlayers())
         {
            PlayerData player_info = MSmith.get(Main.bf.players, uuid, 0);
            if(player_info == null || player_info.faction_id == null)
            {
               faction_info.removePlayer(uuid);
               PlayerData fake_player_info = new PlayerData(new Data<UUID>(uuid, "null"));
               fake_player_info.faction_id = faction_info.data.getID();
               if(FactionCmds.leave(new String[]{"f", "leave"}, null, fake_player_info))
               {
                  // A true result from leave makes the outer loop step back and break out, so
                  // index i is visited again with whatever faction now sits there.
                  i--;
                  break;
               }
            }
            else if(Long.compare(player_info.faction_id, faction_info.data.getID()) != 0)
               CSmith.resetPlayer(player_info);
         }
      }

      //register age for players who are offline right now
      for(PlayerData player_info: Main.bf.players)
      {
         // Offline players with no recorded age get the current time as their starting point.
         // Online players are left unchanged here.
         Player player = Bukkit.getPlayer(player_info.data.getID());         
         if(player == null)
         {
            if(player_info.age == null)
               player_info.age = System.currentTimeMillis();
         }
      }

      //update all online players
      for(Player player: Bukkit.getOnlinePlayers())
         JoinEvent.update(player);
   }
}
