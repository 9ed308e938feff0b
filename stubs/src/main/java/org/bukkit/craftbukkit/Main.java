package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.entity.CraftPlayerBase;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the Minecraft server's console program: it does the server's part for the plugins
 * in ./plugins and no more. Options: --version v1_8_R1 ... v1_16_R3, or none for a server whose
 * package names no version; --papi to have PlaceholderAPI installed. Console lines: join NAME [op],
 * quit NAME, as NAME COMMAND, complete PARTIAL COMMAND, stop; anything else runs as a console
 * command.
 */
public class Main {

	private static final CommandSender CONSOLE = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println(message);
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};

	public static void main(String[] args) throws Exception {
		List<String> options = Arrays.asList(args);
		int at = options.indexOf("--version");
		String version = at >= 0 && at + 1 < args.length ? args[at + 1] : "v1_16_R3";
		LogManager.getLogManager().reset();
		Logger.getLogger("").addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				String from = "Minecraft".equals(record.getLoggerName()) ? "" : "[" + record.getLoggerName() + "] ";
				System.out.println("[" + record.getLevel() + "] " + from + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		Server server = version.equals("none") ? new Server()
				: (Server) Class.forName("org.bukkit.craftbukkit." + version + ".CraftServer").getDeclaredConstructor().newInstance();
		Bukkit.setServer(server);
		server.getLogger().info("Starting stand-in server " + server.getClass().getName());
		if (options.contains("--papi")) {
			server.getPluginManager().enablePlugin(new Plugin("PlaceholderAPI"));
		}
		List<Plugin> loaded = new ArrayList<>();
		File[] jars = server.pluginFolder.listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			loaded.add(server.getPluginManager().loadPlugin(jar));
		}
		for (Plugin plugin : loaded) {
			server.getPluginManager().enablePlugin(plugin);
		}
		Thread ticker = new Thread(() -> {
			Map<Player, String> shown = new HashMap<>();
			Map<Player, Integer> packets = new HashMap<>();
			while (true) {
				synchronized (server) {
					server.tick();
					for (Player player : server.getOnlinePlayers()) {
						CraftPlayerBase seen = (CraftPlayerBase) player;
						Integer before = packets.put(player, seen.packets);
						String view = "header: " + seen.header + " | footer: " + seen.footer + " | list name: " + seen.listName
								+ " | packets a tick: " + (seen.packets - (before == null ? 0 : before));
						if (!view.equals(shown.put(player, view))) {
							System.out.println("[" + seen.getName() + " sees] " + view);
						}
					}
				}
				try {
					// Sleeps a fixed 50 ms after each tick, so a slow tick stretches the period,
					// unlike the real server, which times its ticks to keep 20 a second.
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		ticker.setDaemon(true);
		ticker.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			String[] words = line.trim().split(" +", 3);
			// Console lines run on this reading thread while it holds the server's lock, so they
			// never overlap a tick, unlike the real server, which hands console commands to its
			// main thread.
			synchronized (server) {
				if (words[0].isEmpty()) {
					continue;
				} else if (words[0].equals("join") && words.length > 1) {
					server.join(words[1], words.length > 2 && words[2].equals("op"));
				} else if (words[0].equals("quit") && words.length > 1) {
					server.quit(words[1]);
				} else if (words[0].equals("as") && words.length > 2 && server.getPlayer(words[1]) != null) {
					server.dispatch(server.getPlayer(words[1]), words[2]);
				} else if (words[0].equals("complete")) {
					System.out.println("Tab offers: " + server.complete(CONSOLE, line.replaceFirst("^\\s*complete\\s+", "")));
				} else {
					server.dispatch(CONSOLE, line.replaceFirst("^/", ""));
				}
			}
		}
		synchronized (server) {
			for (Plugin plugin : server.getPluginManager().getPlugins()) {
				server.getPluginManager().disablePlugin(plugin);
			}
			server.getLogger().info("Stopped");
		}
		System.exit(0);
	}
}
