package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API: a YAML config file, read and written with SnakeYAML. With
 * copyDefaults on, saving writes the default keys that the file lacks.
 */
public class FileConfiguration extends ConfigurationSection {

	/** The options of a config: whether saving copies in its defaults. */
	public class Options {
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	private FileConfiguration defaults;
	private boolean copyDefaults;

	public FileConfiguration() {
		super(null, "");
	}

	public FileConfiguration getDefaults() {
		return defaults;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public void addDefault(String path, Object value) {
		if (defaults == null) {
			defaults = new FileConfiguration();
		}
		defaults.set(path, value);
	}

	public Options options() {
		return new Options();
	}

	public void load(InputStream in) {
		Object yaml = new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
		if (yaml instanceof Map) {
			putAll((Map<?, ?>) yaml);
		}
	}

	public void save(File file) throws IOException {
		if (copyDefaults && defaults != null) {
			addMissing(defaults);
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer out = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(toMap(), out);
		}
	}
}
