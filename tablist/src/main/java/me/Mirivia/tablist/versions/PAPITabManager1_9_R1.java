/*
 * Builds one Tab from the configuration, adding numbered header and footer lines and applying
 * NameFormat and the two tick intervals before starting it, and answers the tb command that
 * reloads or edits those keys. Edit subcommands only save the configuration; reloadconfig clears
 * the Tab and calls showTab again so saved edits are shown.
 */
package me.Mirivia.tablist.versions;

import me.Mirivia.tablist.PAPIversions.Tab1_9_R1.Tab;
import me.Mirivia.tablist.TabList;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class PAPITabManager1_9_R1 implements CommandExecutor, TabManager {

	/**
	 * Supplies getConfig, saveConfig and reloadConfig, the only configuration store used here.
	 */
	private TabList plugin;
	private Tab tab;

	public PAPITabManager1_9_R1(TabList plugin) {
		this.plugin = plugin;
		tab = new Tab(plugin);
	}

	@Override
	public void showTab() {
		// Keys are probed from header0 to header50, so gaps are skipped and order follows the
		// number: header2 and header5 become two lines in that order.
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
		tmh = plugin.getConfig().getInt("TickHeader");
		if (tmh != 0) {
			tab.setHeaderTime(tmh);
		} else {
			tab.setHeaderTime(1);
		}
		int tmf = 0;
		// Zero means the key is missing or not a number, so the interval becomes 1; e.g.
		// TickFooter 5 is used as 5.
		tmf = plugin.getConfig().getInt("TickFooter");
		if (tmf != 0) {
			tab.setFooterTime(tmf);
		} else {
			tab.setFooterTime(1);
		}
		// Runs last so the Tab starts with its lines, name and intervals already set.
		tab.showTab();
	}

	/**
	 * True for anything Integer.parseInt accepts, including "-3"; the exact 1 to 50 match below
	 * does the real range check.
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
		if ((cmd.getName().equalsIgnoreCase("tb"))) {
			if ((args.length == 1) || (args.length > 1) || (args.length == 1)) {
				if ((args[0].equalsIgnoreCase("reloadconfig"))) {
					if ((sender.hasPermission("tb.reload")) || (sender.hasPermission("tb.*"))) {
						plugin.reloadConfig();
						// clearAll must come before showTab because showTab only adds entries to
						// the Tab.
						tab.clearAll();
						showTab();
						sender.sendMessage(ChatColor.GREEN + "Configuration file successfully reloaded.");
						return true;
					} else {
						sender.sendMessage(ChatColor.RED + "You do not have permisions.");
						return true;

					}
				} else if ((args[0].equalsIgnoreCase("edit")) && ((args.length > 2) || (args.length == 2))) {
					// The permission check follows the subcommand match, so a sender without
					// tb.edit or tb.* gets the permission message for any edit with at least two
					// arguments.
					if ((sender.hasPermission("tb.edit")) || (sender.hasPermission("tb.*"))) {
						if ((args[1].equalsIgnoreCase("header")) && ((args.length > 3) || (args.length == 3))) {
							if (((args[2].equalsIgnoreCase("addHeader")) || (args[2].equalsIgnoreCase("setHeader")))
									&& ((args.length > 4) || (args.length == 4))) {
								// Needs exactly five arguments, e.g. tb edit header setHeader 2
								// &aHi; the text is one argument, so it cannot contain spaces.
								if (isInt(args[3]) && (args.length == 5)) {
									for (int i = 1; i <= 50; i++) {
										if ((args[3].equals("" + i))) {
											plugin.getConfig().getConfigurationSection("headers.")
													.set("header" + args[3], args[4]);
											plugin.saveConfig();
											sender.sendMessage("Header animation " + args[3]
													+ " was set successfully.");
											return true;
										}
									}
								}
							} else if ((args[2].equalsIgnoreCase("removeHeader"))
									&& ((args.length > 4) || (args.length == 4))) {
								if (isInt(args[3])) {
									for (int i = 1; i <= 50; i++) {
										if ((args[3].equals("" + i))) {
											// Setting null removes the key, so showTab skips that
											// number after the next reload.
											plugin.getConfig().getConfigurationSection("headers.")
													.set("header" + args[3], null);
											plugin.saveConfig();
											sender.sendMessage("Header animation " + args[3]
													+ " was removed successfully.");
											return true;
										}
									}
								}
							}
						}
						// A plain if rather than else, so a header request that matched nothing
						// passes through here and then to return false.
						if ((args[1].equalsIgnoreCase("footer")) && ((args.length > 3) || (args.length == 3))) {
							if (((args[2].equalsIgnoreCase("addFooter")) || (args[2].equalsIgnoreCase("setFooter")))
									&& ((args.length > 4) || (args.length == 4))) {
								if (isInt(args[3]) && (args.length == 5)) {
									for (int i = 1; i <= 50; i++) {
										if ((args[3].equals("" + i))) {
											plugin.getConfig().getConfigurationSection("footers.")
													.set("footer" + args[3], args[4]);
											plugin.saveConfig();
											sender.sendMessage("Footer animation " + args[3]
													+ " was set successfully.");
											return true;
										}
									}
								}
							} else if ((args[2].equalsIgnoreCase("removeFooter"))
									&& ((args.length > 4) || (args.length == 4))) {
								if (isInt(args[3])) {
									for (int i = 1; i <= 50; i++) {
										if ((args[3].equals("" + i))) {
											plugin.getConfig().getConfigurationSection("footers.")
													.set("footer" + args[3], null);
											plugin.saveConfig();
											sender.sendMessage("Footer animation " + args[3]
													+ " was removed successfully.");
											return true;
										}
									}
								}
							}
						} else if ((args[1].equalsIgnoreCase("setName")) && (args.length == 3)) {
							plugin.getConfig().set("NameFormat", args[2]);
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
		}
		// Returning false makes Bukkit send the command's usage message.
		return false;
	}
}
