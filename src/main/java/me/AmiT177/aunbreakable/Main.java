/*
 * Serves as the plugin entry point: onEnable records the instance, loads Config, registers both
 * listeners and the command executor, then prints an enable banner, and onDisable prints a
 * matching banner.
 */
package me.AmiT177.aunbreakable;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	private static Main instance;

	public void onEnable() {

		// The instance is set first because Config.load reaches the plugin only through
		// getInstance.
		instance = this;
		
		// Config.load catches its own errors, disabling the plugin, and then returns normally, so
		// the lines below run either way.
		Config.load();

		Bukkit.getPluginManager().registerEvents(new Event_PlayerJoinEvent(), this);
		Bukkit.getPluginManager().registerEvents(new Event_PlayerCommandPreprocessEvent(), this);
		// getCommand returns null unless the plugin descriptor declares this command.
		getCommand("aunbreakable").setExecutor(new Cmd_aunbreakable());

		ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
		console.sendMessage(ChatColor.GOLD + "====================================");
		console.sendMessage(" ");
		console.sendMessage(ChatColor.AQUA + "[aUnbreakable] Has Been" + ChatColor.GREEN + ChatColor.BOLD + " Enabled!");
		console.sendMessage(ChatColor.AQUA + "[aUnbreakable] Plugin made by" + ChatColor.RED + ChatColor.BOLD + " ExampleAuthor");
		console.sendMessage("   ");
		console.sendMessage(ChatColor.GOLD + "====================================");

	}

	public void onDisable() {
		ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
		console.sendMessage(ChatColor.GOLD + "====================================");
		console.sendMessage(" ");
		console.sendMessage(ChatColor.AQUA + "[aUnbreakable] Has Been" + ChatColor.DARK_RED + ChatColor.BOLD + " Disabled!");
		console.sendMessage(ChatColor.AQUA + "[aUnbreakable] Plugin made by" + ChatColor.RED + ChatColor.BOLD + " ExampleAuthor");
		console.sendMessage("   ");
		console.sendMessage(ChatColor.GOLD + "====================================");
	}

	/**
	 * Returns null when called before onEnable has run.
	 */
	public static Main getInstance() {
		return instance;
	}

}
