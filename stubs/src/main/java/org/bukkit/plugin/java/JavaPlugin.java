package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for the Bukkit API: a plugin loaded from a jar. Its plugin.yml is read while it is
 * constructed; its config is plugins/&lt;name&gt;/config.yml with the jar's config.yml as defaults.
 */
public class JavaPlugin extends Plugin {

	private final PluginDescriptionFile description;
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	private final File configFile;
	private FileConfiguration config;

	public JavaPlugin() {
		super(null);
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
			Object usage = command.getValue() == null ? null : command.getValue().get("usage");
			commands.put(command.getKey(), new PluginCommand(command.getKey(), usage == null ? "/<command>" : usage.toString()));
		}
		configFile = new File(new File(Bukkit.getServer().pluginFolder, getName()), "config.yml");
	}

	@Override
	public String getName() {
		return description.getName();
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Logger getLogger() {
		// This is a plain JDK logger looked up by name, unlike Bukkit, whose plugin logger
		// prefixes each record with the plugin's name.
		return Logger.getLogger(getName());
	}

	/** A plugin that declares CommandExecutor handles none of its commands unless it says so. */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		try {
			config = new FileConfiguration();
			if (configFile.exists()) {
				try (InputStream in = new FileInputStream(configFile)) {
					config.load(in);
				}
			}
			try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
				if (in != null) {
					FileConfiguration defaults = new FileConfiguration();
					defaults.load(in);
					config.setDefaults(defaults);
				}
			}
		} catch (IOException e) {
			// A read error throws here, unlike Bukkit, whose YAML loading logs the error and keeps
			// an empty config.
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			getLogger().severe("Could not save config to " + configFile + ": " + e);
		}
	}
}
