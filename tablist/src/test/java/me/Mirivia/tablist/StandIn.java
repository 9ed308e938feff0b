package me.Mirivia.tablist;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.craftbukkit.entity.CraftPlayerBase;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/**
 * TabList enabled on the stand-in server of one version, as the server's console program does it,
 * with its plugins folder in a test's own folder.
 */
class StandIn {

	static final List<String> LOG = new ArrayList<>();

	static {
		Logger.getLogger("").addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				LOG.add(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	final Server server;
	final TabList plugin;
	final File config;

	/** version null is a server whose package names no version; configYaml null is a first start. */
	StandIn(File folder, String version, boolean papi, String configYaml) throws Exception {
		server = version == null ? new Server()
				: (Server) Class.forName("org.bukkit.craftbukkit." + version + ".CraftServer").getDeclaredConstructor().newInstance();
		server.pluginFolder = folder;
		Bukkit.setServer(server);
		LOG.clear();
		config = new File(folder, "TabList/config.yml");
		if (configYaml != null) {
			config.getParentFile().mkdirs();
			Files.write(config.toPath(), configYaml.getBytes(StandardCharsets.UTF_8));
		}
		if (papi) {
			server.getPluginManager().enablePlugin(new Plugin("PlaceholderAPI"));
		}
		plugin = new TabList();
		server.getPluginManager().enablePlugin(plugin);
	}

	CraftPlayerBase join(String name, boolean op) {
		return (CraftPlayerBase) server.join(name, op);
	}

	void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			server.tick();
		}
	}

	/** The messages that player gets for running command. */
	List<String> run(CraftPlayerBase player, String command) {
		int before = player.messages.size();
		server.dispatch(player, command);
		return new ArrayList<>(player.messages.subList(before, player.messages.size()));
	}

	/** config.yml as it stands on disk. */
	Map<String, Object> stored() throws IOException {
		try (InputStream in = new FileInputStream(config)) {
			return new Yaml().load(in);
		}
	}

	@SuppressWarnings("unchecked")
	Object stored(String section, String key) throws IOException {
		return ((Map<String, Object>) stored().get(section)).get(key);
	}
}
