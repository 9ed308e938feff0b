/*
 * Feeds config values into a single Tab object and handles the tb command. showTab adds every
 * present header and footer from indexes 0 to 50, applies NameFormat if set and the two tick
 * intervals, then calls tab.showTab(). onCommand reloads the config and rebuilds the Tab, or edits
 * header, footer and NameFormat entries and saves the file. Saved edits are seen by the Tab only
 * after reloadconfig runs showTab again.
 */
package me.Mirivia.tablist.versions;

import me.Mirivia.tablist.TabList;
import me.Mirivia.tablist.versions.Tab1_11_R1.Tab;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class TabManager1_11_R1 implements CommandExecutor, TabManager {

	private TabList plugin;
	/**
	 * Created once with the plugin and kept for the manager's lifetime. reloadconfig clears and
	 * refills it.
	 */
	private Tab tab;

	public TabManager1_11_R1(TabList pl) {
		plugin = pl;
		tab = new Tab(pl);
	}

	@Override
	public void showTab() {
		// Indexes are read from 0 up to 50 and gaps are skipped. With header1 and header4 present,
		// the Tab gets exactly those two, in that order. The edit commands only reach 1 to 50.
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
		// TickHeader defaults to 0 through getInt when absent or not numeric, and 0 is turned into
		// 1. TickFooter below gets the same treatment.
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
	 * Only checks that the text parses as an int. Forms such as "09" still fail the callers' exact
	 * 1 to 50 match.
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
		// This check only makes sure args[0] exists. Unmatched input ends at the last return
		// false, and Bukkit then replies with the usage string.
		if (cmd.getName().equalsIgnoreCase("tb")
				&& (args.length == 1 || args.length > 1 || args.length == 1)) {
			if (args[0].equalsIgnoreCase("reloadconfig")) {
				if (sender.hasPermission("tb.reload") || sender.hasPermission("tb.*")) {
					plugin.reloadConfig();
					// The Tab is emptied before showTab fills it from the reloaded file.
					tab.clearAll();
					showTab();
					sender.sendMessage(ChatColor.GREEN + "Configuration file successfully reloaded.");
					return true;
				} else {
					sender.sendMessage(ChatColor.RED + "You do not have permisions.");
					return true;
				}
			} else {
				// Plain "edit", or any other unknown first word, is answered with "This command
				// does not exist."
				if (args[0].equalsIgnoreCase("edit")
						&& (args.length > 2 || args.length == 2)) {
					if (sender.hasPermission("tb.edit")
							|| sender.hasPermission("tb.*")) {
						if (args[1].equalsIgnoreCase("header")
								&& (args.length > 3 || args.length == 3)) {
							if ((args[2].equalsIgnoreCase("addHeader") || args[2].equalsIgnoreCase("setHeader"))
									&& (args.length > 4 || args.length == 4)) {
								if (isInt(args[3])) {
									// Exactly five words: the stored text is the single word in
									// args[4].
									if (args.length == 5) {
										// Matches args[3] against "1" to "50" as text. "3" sets
										// header3, while "03" or "60" save nothing.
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
												// Setting null deletes the entry, so showTab no
												// longer adds that index.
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
											// The index was outside 1 to 50. The header branch
											// reaches the same false through the method's last
											// line.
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
								// Needs exactly three words, and args[2] becomes the NameFormat
								// value.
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
