/*
 * Loads up to 51 numbered header and footer texts, a name format and two tick intervals from the
 * plugin config into one Tab object, then starts that tab. The same class also handles the tb
 * command. Its reloadconfig path rereads the config file, clears the tab and runs showTab again.
 * Its edit path only writes entries such as header3 or NameFormat into the config and saves the
 * file.
 */
package me.Mirivia.tablist.versions;

import me.Mirivia.tablist.TabList;
import me.Mirivia.tablist.versions.Tab1_16_R1.Tab;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class TabManager1_16_R1 implements CommandExecutor, TabManager {

	private TabList plugin;
	/**
	 * The one Tab built in the constructor; showTab and the reload command both fill and start
	 * this same instance.
	 */
	private Tab tab;

	public TabManager1_16_R1(TabList plugin) {
		this.plugin = plugin;
		tab = new Tab(plugin);
	}

	// Add header and footer from config file to the list, and at the end, show tab
	// to players online
	@Override
	public void showTab() {

		// Keys header0 through header50 are tried in order and missing ones are skipped, so gaps
		// are fine: only header1 and header3 give two headers.
		for (int i = 0; i <= 50; i++) {
			String h = plugin.getConfig().getConfigurationSection("headers.").getString("header" + i);
			if (h != null)
				tab.addHeader(h);
		}

		for (int i = 0; i <= 50; i++) {
			String f = plugin.getConfig().getConfigurationSection("footers.").getString("footer" + i);
			if (f != null)
				tab.addFooter(f);
		}

		// setName is called only when NameFormat is present.
		String nf = plugin.getConfig().getString("NameFormat");
		if (nf != null)
			tab.setName(nf);
		int tmh = 0;
		// getInt yields 0 for a missing key, so an absent or zero TickHeader becomes 1; other
		// values, negatives included, pass through unchanged.
		tmh = plugin.getConfig().getInt("TickHeader");
		if (tmh != 0) {
			tab.setHeaderTime(tmh);
		} else {
			tab.setHeaderTime(1);
		}

		int tmf = 0;
		tmf = plugin.getConfig().getInt("TickFooter");
		if (tmf != 0) {
			tab.setFooterTime(tmf);
		} else {
			tab.setFooterTime(1);
		}
		tab.showTab();
	}

	// Check if string is an integer
	public boolean isInt(String str) {
		// Only reports whether parsing succeeds: "3000000000" overflows int and fails, while "+5"
		// passes.
		try {
			Integer.parseInt(str);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// The length test amounts to at least one argument, which keeps args[0] in range; a bare
		// tb returns false.
		if (cmd.getName().equalsIgnoreCase("tb") && (args.length == 1 || args.length > 1 || args.length == 1)) {

			if (args[0].equalsIgnoreCase("reloadconfig")) {
				if (sender.hasPermission("tb.reload") || sender.hasPermission("tb.*")) {

					// reload
					plugin.reloadConfig();
					// showTab only adds entries, so the ones from the earlier load are cleared
					// before the reloaded config is read.
					tab.clearAll();
					showTab();
					sender.sendMessage(ChatColor.GREEN + "Configuration file successfully reloaded.");
					return true;

				} else {
					sender.sendMessage(ChatColor.RED + "You do not have permisions.");
					return true;
				}

			} else if (args[0].equalsIgnoreCase("edit") && (args.length > 2 || args.length == 2)) {
				// An edit that matches no subcommand leaves this block and reaches the final
				// return false.
				if (sender.hasPermission("tb.edit") || sender.hasPermission("tb.*")) {
					if (args[1].equalsIgnoreCase("header") && (args.length > 3 || args.length == 3)) {
						if ((args[2].equalsIgnoreCase("addHeader") || args[2].equalsIgnoreCase("setHeader")) && (args.length > 4 || args.length == 4)) {
							if (isInt(args[3])) {
								// Exactly five arguments are needed, so spaced text is not joined:
								// "edit header setHeader 3 Hello World" has six and saves nothing.
								if (args.length == 5) {
									// Only plain 1 to 50 match: "07" passes isInt but equals no i
									// + "" string, and "0" or "51" match nothing.
									for (int i = 1; i <= 50; i++) {
										if (args[3].equals(i + "")) {
											// set
											plugin.getConfig().getConfigurationSection("headers.").set("header" + args[3], args[4]);
											// Only the config file changes; the visible tab shows
											// the new text after reloadconfig reruns showTab.
											plugin.saveConfig();
											sender.sendMessage("Header animation " + args[3] + " was set successfully.");
											return true;
										}
									}
								}
							}
						} else if (args[2].equalsIgnoreCase("removeHeader") && (args.length > 4 || args.length == 4)) {
							if (isInt(args[3])) {
								for (int i = 1; i <= 50; i++) {
									if (args[3].equals(i + "")) {
										// remove
										plugin.getConfig().getConfigurationSection("headers.").set("header" + args[3], null);
										plugin.saveConfig();
										sender.sendMessage("Header animation " + args[3] + " was removed successfully.");
										return true;
									}
								}
							}
						}
					}
					// A header edit that did not return also reaches this test; it fails, and the
					// setName check below fails too.
					if (args[1].equalsIgnoreCase("footer") && (args.length > 3 || args.length == 3)) {
						if ((args[2].equalsIgnoreCase("addFooter") || args[2].equalsIgnoreCase("setFooter")) && (args.length > 4 || args.length == 4)) {
							if (isInt(args[3])) {
								if (args.length == 5) {
									for (int i = 1; i <= 50; i++) {
										if (args[3].equals(i + "")) {
											// set
											plugin.getConfig().getConfigurationSection("footers.").set("footer" + args[3], args[4]);
											plugin.saveConfig();
											sender.sendMessage("Footer animation " + args[3] + " was set successfully.");
											return true;
										}
									}
								}
							}
						} else if (args[2].equalsIgnoreCase("removeFooter") && (args.length > 4 || args.length == 4)) {
							if (isInt(args[3])) {
								for (int i = 1; i <= 50; i++) {
									if (args[3].equals(i + "")) {
										// remove
										plugin.getConfig().getConfigurationSection("footers.").set("footer" + args[3], null);
										plugin.saveConfig();
										sender.sendMessage("Footer animation " + args[3] + " was removed successfully.");
										return true;
									}
								}
							}
						}
					} else if (args[1].equalsIgnoreCase("setName") && args.length == 3) {
						// set
						plugin.getConfig().set("NameFormat", args[2]);
						// NameFormat takes the single word in args[2] and sits at the top level of
						// the config, not in a section.
						plugin.saveConfig();
						sender.sendMessage("NameFormat " + args[2] + " was set successfully.");
						return true;
					}
				} else {
					sender.sendMessage(ChatColor.RED + "You do not have permisions.");
					return true;
				}
			} else {
				sender.sendMessage(ChatColor.RED + "This command does not exist.");
				return true;
			}
		}
		// Returning false tells Bukkit the command was not handled, so it prints the command's
		// usage.
		return false;
	}
}
