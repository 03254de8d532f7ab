// Stand-in for the Bukkit server API: the base class of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {

	private File dataFolder;
	private boolean enabled;
	private FileConfiguration config;
	private Logger logger;

	public void onEnable() {
	}

	public void onDisable() {
	}

	/**
	 * Called by the server once, before onEnable: plugins/ + the name in plugin.yml.
	 */
	public final void init(File dataFolder) {
		this.dataFolder = dataFolder;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginCommand getCommand(String name) {
		return getServer().getPluginCommand(name);
	}

	/**
	 * Copies config.yml out of the plug-in's jar into the data folder when it is not there.
	 */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if ( !file.exists() ) {
			try ( InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml") ) {
				Files.copy(in, file.toPath());
			} catch ( IOException ex ) {
				throw new UncheckedIOException(ex);
			}
		}
	}

	/**
	 * Reads the data folder's config.yml on the first call and keeps it.
	 */
	public FileConfiguration getConfig() {
		if ( config == null ) {
			config = new FileConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save();
	}

	/**
	 * Logs to the server console.
	 */
	public Logger getLogger() {
		if ( logger == null ) {
			logger = Logger.getAnonymousLogger();
			logger.setUseParentHandlers(false);
			logger.addHandler(new Handler() {
				public void publish(LogRecord record) {
					getServer().getConsoleSender().sendMessage(record.getLevel() + ": " + record.getMessage());
				}

				public void flush() {
				}

				public void close() {
				}
			});
		}
		return logger;
	}

}
