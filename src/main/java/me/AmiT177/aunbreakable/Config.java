/*
 * Turns config.yml into static settings that the command executor and the preprocess listener
 * read. load first makes sure the data folder and file exist, writes any missing message or option
 * key with its default and saves, then reads every message with %prefix% substituted and & colour
 * codes translated. It finishes by appending to allowed_tools one Material for each allowed.* flag
 * that reads true. load needs Main's instance set beforehand, and any exception inside it disables
 * the plugin instead of propagating.
 */
package me.AmiT177.aunbreakable;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;

public class Config {

	/**
	 * Holds the item types a held item must match before it is made unbreakable. It stays empty
	 * until load runs, so every type is refused until then. load only appends, so calling it again
	 * adds duplicate entries, though the contains checks in the handlers give the same answer.
	 */
	public static ArrayList<Material> allowed_tools = new ArrayList<Material>();
	
	/**
	 * Holds the prefix with colour codes already translated; every message below embeds it in
	 * place of %prefix%.
	 */
	public static String prefix;
	
	public static String no_permission;
	/**
	 * When true, a refused player also gets a credit line after the no-permission message.
	 */
	public static boolean created_by;
	
	public static String notallowed_tool;
	public static String already_unbreakable;
	public static String success;
	
	/**
	 * Holds an extra command name, without the slash, that the preprocess listener accepts
	 * alongside its fixed aliases.
	 */
	public static String custom_command;
	
	public static String holding_air;
	
	/**
	 * These defaults are written into config.yml only for keys that are missing; existing values
	 * are left as they are.
	 */
	public static String default_prefix = "&c[&6aUnbreakable&c] &r";
	public static String default_custom_command = "unbreak";
	public static String default_no_permission = "%prefix% &cError&7: &eYou are not allowed to use this command.";
	public static boolean default_created_by = true;
	public static String default_notallowed_tool = "%prefix% &cError&7: &eYou cant make this tool unbreakable.";
	public static String default_already_unbreakable = "%prefix% &cError&7: &eThis item is already unbreakable!";
	public static String default_success = "%prefix% &aSuccess&7: &eThis item is now unbreakable.";
	public static String default_holding_air = "%prefix% &cError&7: &eAre you holding air?";
	
	public static void load() {
		try {

			// The data folder is created first so the config file can be written into it.
			if ( !Main.getInstance().getDataFolder().exists() ) {
				Main.getInstance().getDataFolder().mkdirs();
			}

			File file = new File(Main.getInstance().getDataFolder(), "config.yml");

			// saveDefaultConfig copies the config.yml bundled in the plugin jar, and only when no
			// file exists yet, so user edits survive restarts.
			if ( !file.exists() ) {
				Main.getInstance().saveDefaultConfig();
			}
			
			/* PREFIX */
			if ( !Main.getInstance().getConfig().contains("prefix") ) {
				// Each missing key is set and saved at once, while a file that already has the key
				// keeps the user's value. The same pattern repeats for every key below, so adding
				// a setting means a block here plus a read further down.
				Main.getInstance().getConfig().set("prefix", default_prefix);
				Main.getInstance().saveConfig();
			}
			/* PREFIX */
			
			/* NO PERMISSION */
			if ( !Main.getInstance().getConfig().contains("messages.no-permission") ) {
				Main.getInstance().getConfig().set("messages.no-permission", default_no_permission);
				Main.getInstance().saveConfig();
			}
			/* NO PERMISSION */
			
			/* CREATED BY */
			if ( !Main.getInstance().getConfig().contains("created-by") ) {
				Main.getInstance().getConfig().set("created-by", default_created_by);
				Main.getInstance().saveConfig();
			}
			/* CREATED BY */

			/* NOT ALLOWED TOOL */
			if ( !Main.getInstance().getConfig().contains("messages.notallowed-tool") ) {
				Main.getInstance().getConfig().set("messages.notallowed-tool", default_notallowed_tool);
				Main.getInstance().saveConfig();
			}
			/* NOT ALLOWED TOOL */

			/* ALREADY UNBREAKABLE */
			if ( !Main.getInstance().getConfig().contains("messages.already-unbreakable") ) {
				Main.getInstance().getConfig().set("messages.already-unbreakable", default_already_unbreakable);
				Main.getInstance().saveConfig();
			}
			/* ALREADY UNBREAKABLE */

			/* SUCCESS */
			if ( !Main.getInstance().getConfig().contains("messages.success") ) {
				Main.getInstance().getConfig().set("messages.success", default_success);
				Main.getInstance().saveConfig();
			}
			/* SUCCESS */

			/* Custom Command */
			if ( !Main.getInstance().getConfig().contains("custom-command") ) {
				// The command name is stored without a leading slash, which the listener adds when
				// matching.
				Main.getInstance().getConfig().set("custom-command", default_custom_command);
				Main.getInstance().saveConfig();
			}
			/* Custom Command */
			
			/* HOLDING AIR */
			if ( !Main.getInstance().getConfig().contains("messages.holding-air")) {
				Main.getInstance().getConfig().set("messages.holding-air", default_holding_air);
				Main.getInstance().saveConfig();
			}
			/* HOLDING AIR */
			
			prefix = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("prefix"));
			// Each message has %prefix% replaced by the already translated prefix and is then
			// translated itself, so the prefix read above must stay first. With the defaults,
			// "%prefix% &cError&7: ..." becomes the coloured prefix followed by "§cError§7: ...".
			no_permission = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("messages.no-permission").replace("%prefix%", prefix));
			// A key that is absent or not a boolean, with no default, reads as false, which hides
			// the credit line.
			created_by = Main.getInstance().getConfig().getBoolean("created-by");
			notallowed_tool = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("messages.notallowed-tool").replace("%prefix%", prefix));
			already_unbreakable = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("messages.already-unbreakable").replace("%prefix%", prefix));
			success = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("messages.success").replace("%prefix%", prefix));
			// Colour codes are translated here too, but %prefix% is not replaced, because this
			// value is matched against typed commands.
			custom_command = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("custom-command"));
			holding_air = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("messages.holding-air").replace("%prefix%", prefix));
			
			/* ALLOWED OR DENIED */
			// Each loader only appends. A tool is allowed only when its own key is true.
			loadArmor();
			// The loaders run in a fixed order, which only affects positions in the list, not
			// which tools are allowed.
			loadPickaxes();
			loadAxes();
			loadSwords();
			loadHoes();
			loadShovels();
			loadOther();
			/* ALLOWED OR DENIED */

		} catch ( Exception ex) {
			// getMessage can be null for some exceptions, in which case the log shows the text
			// "null".
			Main.getInstance().getLogger().warning("Config did not load, Error:\n" + ex.getMessage());
			Main.getInstance().getLogger().warning("Disabling aUnbreakable");
			Main.getInstance().getServer().getPluginManager().disablePlugin(Main.getInstance());
		}
	}

	/**
	 * Reads allowed.armor.<material>.<piece> for diamond, iron, gold, chain and leather, each with
	 * helmet, chestplate, leggings and boots, twenty flags in all. A flag that is missing and has
	 * no default reads false, so that piece stays disallowed.
	 */
	private static void loadArmor() {
		/* DIAMOND ARMOR */
		if ( Main.getInstance().getConfig().getBoolean("allowed.armor.diamond.helmet") ) {
			allowed_tools.add(Material.DIAMOND_HELMET);
		}
		if ( Main.getInstance().getConfig().getBoolean("allowed.armor.diamond.chestplate") ) {
			allowed_tools.add(Material.DIAMOND_CHESTPLATE);
		}
		if ( Main.getInstance().getConfig().getBoolean("allowed.armor.diamond.leggings") ) {
			allowed_tools.add(Material.DIAMOND_LEGGINGS);
		}
		if ( Main.getInstance().getConfig().getBoolean("allowed.armor.diamond.boots") ) {
			allowed_tools.add(Material.DIAMOND_BOOTS);
		}
		/* DIAMOND ARMOR */
		
		/* IRON ARMOR */
		if ( Main.getInstance().getConfig().getBoolean("allowed.armor.iron.helmet") ) {
			allowed_tools.add(Material.IRON_HELMET);
		}
		if ( Main.getInstance().getConfig().getBoolean("allowed.armor.iron.chestplate") ) {
			allowed_tools.add(Material.IRON_CHESTPLATE);
		}
		if ( Main.getInstance().getConfig().getBoolean("allowed.armor.iron.leggings") ) {
			allowed_tools.add(Material.IRON_LEGGINGS);
		}
		if ( Main.getInstance().getConfig().getBoolean("allowed.armor.iron.boots") ) {
			allowed_tools.add(Material.IRON_BOOTS);
		}
		/* IRON ARMOR */
		
		/* GOLD ARMOR */
		if ( Main.getInstance().getConfig().getBoolean("allowed.armor.gold.helmet") ) {
			allowed_tools.add(Material.GOLD_HELMET);
		}
		if ( Main.getInstance().getConfig().getBoolean("allowed.armor.gold.chestplate") ) {
			allowed_tools.add(Material.GOLD_CHESTPLATE);
		}
		if ( Main.getInstance().getConfig().getBoolean("allowed.armor.gold.leggings") ) {
			allowed_tools.add(Material.GOLD_LEGGINGS);
		}
		if ( Main.getInstance().getConfig().getBoolean("allowed.armor.gold.boots") ) {
			allowed_tools.add(Material.GOLD_BOOTS);
		}
		/* GOLD ARMOR */
		
		/* CHAINMAIL ARMOR */
		if ( Main.getInstance().getConfig().getBoolean("allowed.armor.chain.helmet") ) {
			// The key segment here is chain, while the Material is CHAINMAIL_*.
			allowed_tools.add(Material.CHAINMAIL_HELMET);
		}
		if ( Main.getInstance().getConfig().getBoolean("allowed.armor.chain.chestplate") ) {
			allowed_tools.add(Material.CHAINMAIL_CHESTPLATE);
		}
		if ( Main.getInstance().getConfig().getBoolean("allowed.armor.chain.leggings") ) {
			allowed_tools.add(Material.CHAINMAIL_LEGGINGS);
		}
		if ( Main.getInstance().getConfig().getBoolean("allowed.armor.chain.boots") ) {
			allowed_tools.add(Material.CHAINMAIL_BOOTS);
		}
		/* CHAINMAIL ARMOR */
		
		/* LEATHER ARMOR */
		if ( Main.getInstance().getConfig().getBoolean("allowed.armor.leather.helmet") ) {
			allowed_tools.add(Material.LEATHER_HELMET);
		}
		if ( Main.getInstance().getConfig().getBoolean("allowed.armor.leather.chestplate") ) {
			allowed_tools.add(Material.LEATHER_CHESTPLATE);
		}
		if ( Main.getInstance().getConfig().getBoolean("allowed.armor.leather.leggings") ) {
			allowed_tools.add(Material.LEATHER_LEGGINGS);
		}
		if ( Main.getInstance().getConfig().getBoolean("allowed.armor.leather.boots") ) {
			allowed_tools.add(Material.LEATHER_BOOTS);
		}
		/* LEATHER ARMOR */
	}
	
	/**
	 * Reads one flag per tier under allowed.pickaxes, named diamond, iron, gold, stone and wood;
	 * the wood key maps to WOOD_PICKAXE.
	 */
	private static void loadPickaxes() {
		/* DIAMOND */
		if ( Main.getInstance().getConfig().getBoolean("allowed.pickaxes.diamond") ) {
			allowed_tools.add(Material.DIAMOND_PICKAXE);
		}
		/* DIAMOND */
		
		/* IRON */
		if ( Main.getInstance().getConfig().getBoolean("allowed.pickaxes.iron") ) {
			allowed_tools.add(Material.IRON_PICKAXE);
		}
		/* IRON */
		
		/* GOLD */
		if ( Main.getInstance().getConfig().getBoolean("allowed.pickaxes.gold") ) {
			allowed_tools.add(Material.GOLD_PICKAXE);
		}
		/* GOLD */
		
		/* STONE */
		if ( Main.getInstance().getConfig().getBoolean("allowed.pickaxes.stone") ) {
			allowed_tools.add(Material.STONE_PICKAXE);
		}
		/* STONE */
		
		/* WOOD */
		if ( Main.getInstance().getConfig().getBoolean("allowed.pickaxes.wood") ) {
			allowed_tools.add(Material.WOOD_PICKAXE);
		}
		/* WOOD */
	}
	
	/* AXES */
	private static void loadAxes() {
		
		// Axes use the same five tiers as pickaxes, under allowed.axes.
		if ( Main.getInstance().getConfig().getBoolean("allowed.axes.diamond") ) {
			allowed_tools.add(Material.DIAMOND_AXE);
		}
		
		if ( Main.getInstance().getConfig().getBoolean("allowed.axes.iron") ) {
			allowed_tools.add(Material.IRON_AXE);
		}
		
		if ( Main.getInstance().getConfig().getBoolean("allowed.axes.gold") ) {
			allowed_tools.add(Material.GOLD_AXE);
		}
		
		if ( Main.getInstance().getConfig().getBoolean("allowed.axes.stone") ) {
			allowed_tools.add(Material.STONE_AXE);
		}
		
		if ( Main.getInstance().getConfig().getBoolean("allowed.axes.wood") ) {
			allowed_tools.add(Material.WOOD_AXE);
		}
		
	}
	/* AXES */
	
	private static void loadSwords() {
		/* DIAMOND */
		if ( Main.getInstance().getConfig().getBoolean("allowed.swords.diamond") ) {
			// Swords follow the same five-tier layout under allowed.swords.
			allowed_tools.add(Material.DIAMOND_SWORD);
		}
		/* DIAMOND */
		
		/* IRON */
		if ( Main.getInstance().getConfig().getBoolean("allowed.swords.iron") ) {
			allowed_tools.add(Material.IRON_SWORD);
		}
		/* IRON */
		
		/* GOLD */
		if ( Main.getInstance().getConfig().getBoolean("allowed.swords.gold") ) {
			allowed_tools.add(Material.GOLD_SWORD);
		}
		/* GOLD */
		
		/* STONE */
		if ( Main.getInstance().getConfig().getBoolean("allowed.swords.stone") ) {
			allowed_tools.add(Material.STONE_SWORD);
		}
		/* STONE */
		
		/* WOOD */
		if ( Main.getInstance().getConfig().getBoolean("allowed.swords.wood") ) {
			allowed_tools.add(Material.WOOD_SWORD);
		}
		/* WOOD */
	}
	
	/* HOES */
	private static void loadHoes() {
		
		// Hoes use allowed.hoes with the same tier names.
		if ( Main.getInstance().getConfig().getBoolean("allowed.hoes.diamond") ) {
			allowed_tools.add(Material.DIAMOND_HOE);
		}
		
		if ( Main.getInstance().getConfig().getBoolean("allowed.hoes.iron") ) {
			allowed_tools.add(Material.IRON_HOE);
		}
		
		if ( Main.getInstance().getConfig().getBoolean("allowed.hoes.gold") ) {
			allowed_tools.add(Material.GOLD_HOE);
		}
		
		if ( Main.getInstance().getConfig().getBoolean("allowed.hoes.stone") ) {
			allowed_tools.add(Material.STONE_HOE);
		}
		
		if ( Main.getInstance().getConfig().getBoolean("allowed.hoes.wood") ) {
			allowed_tools.add(Material.WOOD_HOE);
		}
		
	}
	/* HOES */
	
	
	/* SHOVELS */
	private static void loadShovels() {
		
		// The shovels keys map to the SPADE Material names; for example, allowed.shovels.iron adds
		// IRON_SPADE.
		if ( Main.getInstance().getConfig().getBoolean("allowed.shovels.diamond") ) {
			allowed_tools.add(Material.DIAMOND_SPADE);
		}
		
		if ( Main.getInstance().getConfig().getBoolean("allowed.shovels.iron") ) {
			allowed_tools.add(Material.IRON_SPADE);
		}
		
		if ( Main.getInstance().getConfig().getBoolean("allowed.shovels.gold") ) {
			allowed_tools.add(Material.GOLD_SPADE);
		}
		
		if ( Main.getInstance().getConfig().getBoolean("allowed.shovels.stone") ) {
			allowed_tools.add(Material.STONE_SPADE);
		}
		
		if ( Main.getInstance().getConfig().getBoolean("allowed.shovels.wood") ) {
			allowed_tools.add(Material.WOOD_SPADE);
		}
		
	}
	/* SHOVELS */
	
	private static void loadOther() {
		
		// The key is spelled filnt-and-steel, and a config file must use that exact spelling for
		// flint and steel to be allowed.
		if ( Main.getInstance().getConfig().getBoolean("allowed.other.filnt-and-steel") ) {
			allowed_tools.add(Material.FLINT_AND_STEEL);
		}
		
		// Fishing rod, shears and bow each have a single flag with no tier.
		if ( Main.getInstance().getConfig().getBoolean("allowed.other.fishing-rod") ) {
			allowed_tools.add(Material.FISHING_ROD);
		}
		
		if ( Main.getInstance().getConfig().getBoolean("allowed.other.shears") ) {
			allowed_tools.add(Material.SHEARS);
		}
		
		if ( Main.getInstance().getConfig().getBoolean("allowed.other.bow") ) {
			allowed_tools.add(Material.BOW);
		}
		
	}

}
