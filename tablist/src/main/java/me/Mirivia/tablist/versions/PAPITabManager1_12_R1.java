/*
 * Loads numbered header and footer lines, a name format and two tick intervals from the plugin
 * config into a Tab from the 1_12_R1 package, then starts it with showTab. The same object handles
 * the tb command. reloadconfig re-reads the file and refills that Tab. The edit subcommands only
 * write and save single keys under headers, footers or NameFormat, so an edit reaches players only
 * after a later reloadconfig.
 */
package me.Mirivia.tablist.versions;

import me.Mirivia.tablist.PAPIversions.Tab1_12_R1.Tab;
import me.Mirivia.tablist.TabList;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class PAPITabManager1_12_R1 implements CommandExecutor,TabManager  {

	private TabList plugin;
	private Tab tab;
	public PAPITabManager1_12_R1(TabList plugin) {
		this.plugin=plugin;
		this.tab=new Tab(plugin);
	}
	

	@Override
	public void showTab() {
		// Reads keys header0 through header50 in index order and adds each present one, skipping
		// gaps; header0 is read here although the edit commands only write indices 1 to 50.
		for(int i=0;i<=50;i++) {
			String h = plugin.getConfig().getConfigurationSection("headers.").getString("header"+i);
			if(h != null) {
				tab.addHeader(h);
			}
		}

		for(int i=0;i<=50;i++) {
			String f = plugin.getConfig().getConfigurationSection("footers.").getString("footer"+i);
			if(f != null) {
				tab.addFooter(f);
			}
		}
		String nf = plugin.getConfig().getString("NameFormat");
		if(nf != null) {
			tab.setName(nf);
		}
		int tmh=0;
		// getInt yields 0 when TickHeader is absent, so a missing or zero value becomes an
		// interval of 1; any other value, negatives included, is passed unchanged.
		tmh=plugin.getConfig().getInt("TickHeader");
		if(tmh != 0) {
			tab.setHeaderTime(tmh);
		} else {
			tab.setHeaderTime(1);
		}
		int tmf=0;
		tmf=plugin.getConfig().getInt("TickFooter");
		if(tmf != 0) {
			tab.setFooterTime(tmf);
		}else {
			tab.setFooterTime(1);
		}
		tab.showTab();
		
	}
	/**
	 * True for any text Integer.parseInt accepts, such as "-4" or "007"; text outside int range
	 * such as "3000000000" gives false.
	 */
	public boolean isInt(String str) {
		try {
			Integer.parseInt(str);
			return true;
		}catch(NumberFormatException e) {
			return false;
		}
	}
	

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("tb")) {
			if(args.length == 1  || args.length > 1 || args.length == 1) {
				if(args[0].equalsIgnoreCase("reloadconfig")) {
					if(sender.hasPermission("tb.reload") || sender.hasPermission("tb.*")) {
						plugin.reloadConfig();
						// showTab only adds and sets values, so clearAll runs on the same Tab
						// before it is refilled from the reloaded file.
						this.tab.clearAll();
						this.showTab();
						sender.sendMessage(ChatColor.GREEN+"Configuration file successfully reloaded.");
					} else {
						sender.sendMessage(ChatColor.RED+"You do not have permisions.");
					}
					return true;
				} else {
					if(!args[0].equalsIgnoreCase("edit") || args.length < 2) {
						sender.sendMessage(ChatColor.RED+"This command does not exist.");
						return true;
					} else {
						if(sender.hasPermission("tb.edit") || sender.hasPermission("tb.*")) {
							if(args[1].equalsIgnoreCase("header") && (args.length > 3 || args.length == 3)) {
								if((args[2].equalsIgnoreCase("addHeader") || args[2].equalsIgnoreCase("setHeader")) && (args.length > 4 || args.length == 4)) {
									// Needs exactly five arguments, so the text must be one word:
									// /tb edit header setHeader 12 &aHi stores headers.header12,
									// while text containing spaces gives more arguments and ends
									// in return false.
									if(isInt(args[3]) && args.length == 5) {
										for(int i=1;i<=50;i++) {
											// Matching only the decimal forms of 1 to 50 limits
											// the index to that range and rejects forms like
											// "007", "0" or "-4" that isInt allowed.
											if(args[3].equals(i+"")) {
												plugin.getConfig().getConfigurationSection("headers.").set("header"+args[3],args[4]);
												plugin.saveConfig();
												sender.sendMessage("Header animation "+args[3]+" was set successfully.");
												return true;
											}
										}
									}
								} else if (args[2].equalsIgnoreCase("removeHeader") && (args.length > 4 || args.length == 4)){
									if(isInt(args[3])) {
										for(int i=1;i<=50;i++) {
											if(args[3].equals(i+"")) {
												plugin.getConfig().getConfigurationSection("headers.").set("header"+args[3],null);
												plugin.saveConfig();
												sender.sendMessage("Header animation "+args[3]+" was removed successfully.");
												return true;
											}
										}
									}
								}
							} else if(args[1].equalsIgnoreCase("footer") && (args.length > 3 || args.length == 3)) {
								if((args[2].equalsIgnoreCase("addFooter") || args[2].equalsIgnoreCase("setFooter")) && (args.length > 4 || args.length == 4)) {
									if(isInt(args[3]) && args.length == 5) {
										for(int i=1;i<=50;i++) {
											if(args[3].equals(i+"")) {
												plugin.getConfig().getConfigurationSection("footers.").set("footer"+args[3],args[4]);
												plugin.saveConfig();
												sender.sendMessage("Footer animation "+args[3]+" was set successfully.");
												return true;
											}
										}
									}
								} else if (args[2].equalsIgnoreCase("removeFooter") && (args.length > 4 || args.length == 4)){
									if(isInt(args[3])) {
										for(int i=1;i<=50;i++) {
											if(args[3].equals(i+"")) {
												plugin.getConfig().getConfigurationSection("footers.").set("footer"+args[3],null);
												plugin.saveConfig();
												sender.sendMessage("Footer animation "+args[3]+" was removed successfully.");
												return true;
											}
										}
									}
								}
							} else if(args[1].equalsIgnoreCase("setName") && args.length == 3) {
								plugin.getConfig().set("NameFormat", args[2]);
								plugin.saveConfig();
								sender.sendMessage("NameFormat "+args[2]+" was set successfully.");
								return true;
							}
						} else {
							sender.sendMessage(ChatColor.RED+"You do not have permisions.");
							return true;
						}
					}
				}
			}
		}
		// Reached when the command is not tb, no argument was given, or an edit path matched no
		// branch; returning false makes Bukkit show the command usage.
		return false;
	}

}
