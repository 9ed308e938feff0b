package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.entity.CraftPlayerBase;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for the Minecraft server, which is not rebuilt here. This class itself is a server
 * whose package names no version; each org.bukkit.craftbukkit.&lt;version&gt;.CraftServer is the
 * server of that version.
 */
public class Server {

	/** Where each plugin's data folder lies. */
	public File pluginFolder = new File("plugins");

	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, Player> players = new LinkedHashMap<>();

	public Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return Collections.unmodifiableCollection(players.values());
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	/** The player object of this server's version. */
	protected Player newPlayer(String name, boolean op) {
		return new CraftPlayerBase(name, op);
	}

	public Player join(String name, boolean op) {
		Player player = newPlayer(name, op);
		players.put(name, player);
		getLogger().info(name + " joined the game");
		return player;
	}

	public void quit(String name) {
		if (players.remove(name) != null) {
			getLogger().info(name + " left the game");
		}
	}

	/** One tick: the due tasks run, then the network thread writes what they sent. */
	public void tick() {
		scheduler.tick();
		for (Player player : players.values()) {
			((CraftPlayerBase) player).getHandle().playerConnection.flush();
		}
	}

	private PluginCommand findCommand(String label) {
		for (Plugin plugin : pluginManager.getPlugins()) {
			if (plugin.isEnabled() && plugin instanceof JavaPlugin && ((JavaPlugin) plugin).getCommand(label) != null) {
				return ((JavaPlugin) plugin).getCommand(label);
			}
		}
		return null;
	}

	/** Runs a command line such as "tb edit setName &amp;a%player_name%" as sender. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		PluginCommand command = findCommand(words[0]);
		if (command == null || command.getExecutor() == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			for (String usage : command.getUsage().replace("<command>", words[0]).split("\n")) {
				sender.sendMessage(usage);
			}
		}
	}

	/** What pressing Tab after a partly typed command line offers. */
	public List<String> complete(CommandSender sender, String line) {
		List<String> words = new ArrayList<>(Arrays.asList(line.trim().split(" +")));
		if (line.endsWith(" ")) {
			words.add("");
		}
		PluginCommand command = findCommand(words.get(0));
		if (command == null || command.getTabCompleter() == null || words.size() < 2) {
			return Collections.emptyList();
		}
		String[] args = words.subList(1, words.size()).toArray(new String[0]);
		List<String> offered = command.getTabCompleter().onTabComplete(sender, command, words.get(0), args);
		return offered == null ? Collections.<String>emptyList() : offered;
	}
}
