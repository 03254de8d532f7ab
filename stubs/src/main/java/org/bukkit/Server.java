// Stand-in for the Bukkit server API and for the server itself: loads one plug-in jar, then takes input one line at a time.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit's Server, which is an interface, this class is itself the server: run loads the
 * plug-in child-first from a jar or folder, registers each command named in plugin.yml and enables
 * it, then reads join, hold, op and deop lines, slash commands from the player and console
 * commands until stop, and disables it.
 */
public class Server {

	private final PrintStream out;
	private final ConsoleCommandSender console;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private JavaPlugin plugin;
	private Player player;

	public Server(PrintStream out) {
		this.out = out;
		console = new ConsoleCommandSender(out);
	}

	/**
	 * Takes the plug-in jar; its data folder is made under plugins/ in the folder it runs in.
	 */
	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		new Server(out).run(new File(args[0]), new File("."), new BufferedReader(new InputStreamReader(System.in, "UTF-8")));
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Commands are looked up only by the exact keys under commands in plugin.yml, with no aliases.
	 */
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	/**
	 * Enables the plug-in, handles each line until "stop" or the end of input, then disables it.
	 */
	public void run(File jar, File folder, BufferedReader in) throws Exception {
		Bukkit.setServer(this);
		enable(jar, folder);
		for ( String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
			try {
				handle(line);
			} catch ( Exception ex ) {
				console.sendMessage("Error: " + ex);
			}
		}
		pluginManager.disablePlugin(plugin);
	}

	private void enable(File jar, File folder) throws Exception {
		// The plug-in's own classes are loaded from its jar first, so each start gets them fresh.
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized ( getClassLoadingLock(name) ) {
					Class<?> loaded = findLoadedClass(name);
					try {
						return loaded != null ? loaded : findClass(name);
					} catch ( ClassNotFoundException ex ) {
						return super.loadClass(name, resolve);
					}
				}
			}
		};
		Map<String, Object> description;
		try ( InputStream in = loader.findResource("plugin.yml").openStream() ) {
			description = new Yaml().load(in);
		}
		for ( Object name : ((Map<?, ?>) description.get("commands")).keySet() ) {
			commands.put((String) name, new PluginCommand());
		}
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(folder, "plugins/" + description.get("name")));
		// Counted enabled before onEnable, so that a disablePlugin from inside it holds.
		plugin.setEnabled(true);
		plugin.onEnable();
	}

	private void handle(String line) throws ReflectiveOperationException {
		String[] words = line.split(" ");
		if ( words[0].equals("join") ) {
			player = new Player(UUID.fromString(words[1]), out);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if ( player != null && words[0].equals("hold") ) {
			player.setItemInHand(new ItemStack(Material.valueOf(words[1])));
		} else if ( player != null && ( line.equals("op") || line.equals("deop") ) ) {
			player.setOp(line.equals("op"));
		} else if ( player != null && line.startsWith("/") ) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
			pluginManager.callEvent(event);
			if ( !event.isCancelled() ) {
				dispatch(player, line.substring(1));
			}
		} else {
			dispatch(console, line);
		}
	}

	private void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand command = plugin.isEnabled() ? commands.get(words[0].toLowerCase()) : null;
		if ( command == null ) {
			sender.sendMessage("Unknown command");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

}
