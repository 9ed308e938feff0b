package org.bukkit.plugin;

/**
 * Stand-in for the Bukkit API: a plugin the server knows by name. PlaceholderAPI is present as a
 * plain Plugin of that name.
 */
public class Plugin {

	private final String name;
	boolean enabled;

	public Plugin(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
