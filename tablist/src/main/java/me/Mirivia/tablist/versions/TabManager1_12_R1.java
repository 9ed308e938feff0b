/*
 * Loads header, footer, name-format and timing settings from the plugin config into one Tab, and
 * answers the tb command. showTab walks indexes 0 to 50 for headers and footers, sets NameFormat
 * when present, applies the tick intervals, then calls tab.showTab(). onCommand either reloads and
 * rebuilds the Tab, or writes header, footer and NameFormat edits to the config and saves it.
 * Those edits reach the Tab on the next reloadconfig.
 */
package me.Mirivia.tablist.versions;

import me.Mirivia.tablist.TabList;
import me.Mirivia.tablist.versions.Tab1_12_R1.Tab;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class TabManager1_12_R1 implements CommandExecutor, TabManager {

	private TabList plugin;
	/**
	 * A single Tab made in the constructor. Reloads reuse it after clearAll instead of creating a
	 * new one.
	 */
	private Tab tab;

	public TabManager1_12_R1(TabList pl) {
		plugin = pl;
		tab = new Tab(pl);
	}

	@Override
	public void showTab() {
		// Missing indexes are skipped and the rest are added in ascending order. For example,
		// header2 and header9 give two headers, 2 first. Index 0 is read here but the edit
		// commands cannot write it.
		for (int i = 0; i <= 50; i++) {
			String h = plugin.getConfig().getConfigurationSection("headers.").getString("header" + i);
			if (h != null) {
				tab.addHeader(h);
			}
		}
		for (int i = 0; i <= 50; i++) {
			String f = plugin.getConfig().getConfigurationSection("footers.").getString("footer" + i);
			if (f != null) {
				tab.addFooter(f);
			}
		}
		String nf = plugin.getConfig().getString("NameFormat");
		if (nf != null) {
			tab.setName(nf);
		}
		int tmh = 0;
		// getInt returns 0 for a missing or non-numeric TickHeader, and that 0 becomes 1.
		// TickFooter below follows the same rule.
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

	/**
	 * Reports whether Integer.parseInt accepts the text, so "-5" and "05" count. Callers then
	 * demand an exact 1 to 50 match.
	 */
	public boolean isInt(String str) {
		try {
			Integer.parseInt(str);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The argument-count test reduces to "at least one", so args[0] can be read. A false
		// result from the last line makes Bukkit print the usage.
		if (cmd.getName().equalsIgnoreCase("tb")
				&& (args.length == 1 || args.length > 1 || args.length == 1)) {
			if (args[0].equalsIgnoreCase("reloadconfig")) {
				if (sender.hasPermission("tb.reload") || sender.hasPermission("tb.*")) {
					plugin.reloadConfig();
					// The shared Tab is cleared first, then showTab re-adds everything from the
					// reloaded file.
					tab.clearAll();
					showTab();
					sender.sendMessage(ChatColor.GREEN + "Configuration file successfully reloaded.");
					return true;
				} else {
					sender.sendMessage(ChatColor.RED + "You do not have permisions.");
					return true;
				}
			} else {
				// Any first word other than reloadconfig or edit, or "edit" alone, gets the "does
				// not exist" reply.
				if (args[0].equalsIgnoreCase("edit")
						&& (args.length > 2 || args.length == 2)) {
					if (sender.hasPermission("tb.edit")
							|| sender.hasPermission("tb.*")) {
						if (args[1].equalsIgnoreCase("header")
								&& (args.length > 3 || args.length == 3)) {
							if ((args[2].equalsIgnoreCase("addHeader") || args[2].equalsIgnoreCase("setHeader"))
									&& (args.length > 4 || args.length == 4)) {
								if (isInt(args[3])) {
									// Exactly five words, which limits the saved text in args[4]
									// to one word.
									if (args.length == 5) {
										// The loop compares text, not numbers: "20" writes
										// header20, while "020" or "51" match nothing and nothing
										// is saved.
										for (int i = 1; i <= 50; i++) {
											if (args[3].equals(i + "")) {
												plugin.getConfig().getConfigurationSection("headers.")
														.set("header" + args[3], args[4]);
												plugin.saveConfig();
												sender.sendMessage(
														"Header animation " + args[3] + " was set successfully.");
												return true;
											}
										}
									}
								}
							} else {
								if (args[2].equalsIgnoreCase("removeHeader")
										&& (args.length > 4 || args.length == 4)) {
									if (isInt(args[3])) {
										for (int i = 1; i <= 50; i++) {
											if (args[3].equals(i + "")) {
												// A null value removes the key, so that index is
												// skipped on the next showTab.
												plugin.getConfig().getConfigurationSection("headers.")
														.set("header" + args[3], null);
												plugin.saveConfig();
												sender.sendMessage(
														"Header animation " + args[3] + " was removed successfully.");
												return true;
											}
										}
									}
								}
							}
						} else {
							if (args[1].equalsIgnoreCase("footer")
									&& (args.length > 3 || args.length == 3)) {
								if ((args[2].equalsIgnoreCase("addFooter") || args[2].equalsIgnoreCase("setFooter"))
										&& (args.length > 4 || args.length == 4)) {
									if (isInt(args[3])) {
										if (args.length == 5) {
											for (int i = 1; i <= 50; i++) {
												if (args[3].equals(i + "")) {
													plugin.getConfig().getConfigurationSection("footers.")
															.set("footer" + args[3], args[4]);
													plugin.saveConfig();
													sender.sendMessage(
															"Footer animation " + args[3] + " was set successfully.");
													return true;
												}
											}
											// The index was not 1 to 50. The header branch gets
											// the same false from the final return.
											return false;
										}
									}
								} else {
									if (args[2].equalsIgnoreCase("removeFooter")
											&& (args.length > 4 || args.length == 4)) {
										if (isInt(args[3])) {
											for (int i = 1; i <= 50; i++) {
												if (args[3].equals(i + "")) {
													plugin.getConfig().getConfigurationSection("footers.")
															.set("footer" + args[3], null);
													plugin.saveConfig();
													sender.sendMessage(
															"Footer animation " + args[3] + " was removed successfully.");
													return true;
												}
											}
											return false;
										}
									}
								}
							} else {
								// Exactly three words, and args[2] is saved as NameFormat.
								if (args[1].equalsIgnoreCase("setName") && args.length == 3) {
									plugin.getConfig().set("NameFormat", args[2]);
									plugin.saveConfig();
									sender.sendMessage("NameFormat " + args[2] + " was set successfully.");
									return true;
								}
							}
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
		}
		return false;
	}
}
