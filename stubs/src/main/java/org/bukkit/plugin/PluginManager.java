package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;

/** Stand-in for the Bukkit API: loads plugin jars, enables and disables plugins. */
public class PluginManager {

	private final Map<String, Plugin> plugins = new LinkedHashMap<>();

	/** Loads the main class named by the jar's plugin.yml and constructs it. */
	public Plugin loadPlugin(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			PluginDescriptionFile description = new PluginDescriptionFile(in);
			return (Plugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		}
	}

	public void enablePlugin(Plugin plugin) {
		// Plugins are registered only when enabled, unlike Bukkit, which registers them on load,
		// so getPlugin misses a plugin that was loaded but never enabled.
		plugins.put(plugin.getName(), plugin);
		plugin.enabled = true;
		plugin.onEnable();
	}

	public void disablePlugin(Plugin plugin) {
		if (plugin.enabled) {
			plugin.enabled = false;
			plugin.onDisable();
			Bukkit.getScheduler().cancelTasks(plugin);
		}
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public List<Plugin> getPlugins() {
		return new ArrayList<>(plugins.values());
	}
}
