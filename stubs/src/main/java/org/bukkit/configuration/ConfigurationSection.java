package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Stand-in for the Bukkit API: a section of a YAML config. Paths are dot-separated, and empty
 * parts are skipped, so "headers." names the section "headers". A key missing here is looked up
 * in the root's defaults.
 */
public class ConfigurationSection {

	protected final Map<String, Object> values = new LinkedHashMap<>();
	private final FileConfiguration root;
	private final String path;

	protected ConfigurationSection(FileConfiguration root, String path) {
		this.root = root == null ? (FileConfiguration) this : root;
		this.path = path;
	}

	private static String[] keys(String path) {
		return path.replaceAll("^\\.+|\\.+$", "").split("\\.+");
	}

	private String fullPath(String path) {
		return this.path.isEmpty() ? path : this.path + "." + path;
	}

	/** The value stored at path in this config alone, defaults aside. */
	private Object getStored(String path) {
		Object value = this;
		for (String key : keys(path)) {
			if (key.isEmpty()) {
				continue;
			}
			if (!(value instanceof ConfigurationSection)) {
				return null;
			}
			value = ((ConfigurationSection) value).values.get(key);
		}
		return value;
	}

	public Object get(String path) {
		Object value = getStored(path);
		FileConfiguration defaults = root.getDefaults();
		if (value == null && defaults != null) {
			value = ((ConfigurationSection) defaults).getStored(fullPath(path));
		}
		return value;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	/** Stores value at path, creating the sections on the way; null removes the key. */
	public void set(String path, Object value) {
		String[] keys = keys(path);
		ConfigurationSection section = this;
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = section.values.get(keys[i]);
			if (!(child instanceof ConfigurationSection)) {
				child = new ConfigurationSection(root, section.fullPath(keys[i]));
				section.values.put(keys[i], child);
			}
			section = (ConfigurationSection) child;
		}
		if (value == null) {
			section.values.remove(keys[keys.length - 1]);
		} else {
			section.values.put(keys[keys.length - 1], value);
		}
	}

	/**
	 * The section at path. Where only the defaults hold it, an empty section is made here, whose
	 * keys still fall back to the defaults.
	 */
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = getStored(path);
		if (value == null && get(path) instanceof ConfigurationSection) {
			set(path, new ConfigurationSection(root, fullPath(String.join(".", keys(path)))));
			value = getStored(path);
		}
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	/** Fills this section from parsed YAML, nested maps becoming sections. */
	protected void putAll(Map<?, ?> map) {
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			String key = String.valueOf(entry.getKey());
			if (entry.getValue() instanceof Map) {
				ConfigurationSection child = new ConfigurationSection(root, fullPath(key));
				child.putAll((Map<?, ?>) entry.getValue());
				values.put(key, child);
			} else {
				values.put(key, entry.getValue());
			}
		}
	}

	/** Copies in each key of other that this section lacks. */
	protected void addMissing(ConfigurationSection other) {
		for (Map.Entry<String, Object> entry : other.values.entrySet()) {
			Object mine = values.get(entry.getKey());
			if (entry.getValue() instanceof ConfigurationSection) {
				if (!(mine instanceof ConfigurationSection)) {
					if (mine != null) {
						continue;
					}
					mine = new ConfigurationSection(root, fullPath(entry.getKey()));
					values.put(entry.getKey(), mine);
				}
				((ConfigurationSection) mine).addMissing((ConfigurationSection) entry.getValue());
			} else if (mine == null) {
				values.put(entry.getKey(), entry.getValue());
			}
		}
	}

	/** This section as plain maps, for writing YAML. */
	protected Map<String, Object> toMap() {
		Map<String, Object> map = new LinkedHashMap<>();
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			Object value = entry.getValue();
			map.put(entry.getKey(), value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap() : value);
		}
		return map;
	}
}
