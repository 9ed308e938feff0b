/*
 * Feeds a Tab object from the plugin config and handles the tb command that edits that config.
 * showTab loads numbered headers and footers, a name format and two tick intervals into the Tab,
 * then starts it. onCommand saves edits to the config file. The Tab sees those edits only once
 * reloadconfig clears it and runs showTab again. The plugin and the single Tab made in the
 * constructor are shared by both methods.
 */
package me.Mirivia.tablist.versions;

import me.Mirivia.tablist.PAPIversions.Tab1_16_R1.Tab;
import me.Mirivia.tablist.TabList;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class PAPITabManager1_16_R1 implements CommandExecutor, TabManager{

	private TabList plugin;
	private Tab tab;
	
	public PAPITabManager1_16_R1(TabList plugin) {
		this.plugin = plugin;
		// This Tab lives as long as the manager, and reloadconfig clears and refills it rather
		// than making a new one.
		tab = new Tab(plugin);
	}
	
	@Override
	public void showTab(){
		
		// Reads indexes 0 through 50 in order, so the Tab gets headers sorted by number and
		// missing ones are skipped: header2 and header5 alone give two entries. The edit command
		// can set only 1 to 50, while index 0 is still read here.
		for(int i=0; i<=50; i++) {
			String h;
			h=plugin.getConfig().getConfigurationSection("headers.").getString("header"+i);
			if(h != null)
				tab.addHeader(h);
		}
		
		for(int i=0; i<=50; i++) {
			String f;
			f=plugin.getConfig().getConfigurationSection("footers.").getString("footer"+i);
			if(f != null)
				tab.addFooter(f);
		}
		
		String nf;
		nf=plugin.getConfig().getString("NameFormat");
		if(nf != null)
			tab.setName(nf);
		
		int tmh=0;
		// A missing or non-numeric TickHeader reads as 0, which is treated as unset and replaced
		// by 1.
		tmh=plugin.getConfig().getInt("TickHeader");
		if(tmh != 0)
			tab.setHeaderTime(tmh);
		else
			tab.setHeaderTime(1);
		
		int tmf=0;
		tmf=plugin.getConfig().getInt("TickFooter");
		if(tmf != 0)
			tab.setFooterTime(tmf);
		else
			tab.setFooterTime(1);
		
		// Starts the Tab only after every list, the name and both intervals are set.
		tab.showTab();				
	}
	
	/**
	 * True whenever parseInt succeeds, so "05" and "-1" pass here and are turned away later by the
	 * index loops.
	 */
	public boolean isInt(String s)
	{
	    try
	    {
	        Integer.parseInt(s);
	    }
	    catch(NumberFormatException e)
	    {
	        return false;
	    }
	    return true;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Needs one or more arguments. A bare tb skips everything and returns false.
		if ((cmd.getName().equalsIgnoreCase("tb"))&&((args.length == 1)||(args.length > 1)||(args.length == 1))){
			
				if(args[0].equalsIgnoreCase("reloadconfig")) {
					if((sender.hasPermission("tb.reload")) || (sender.hasPermission("tb.*"))) {
					plugin.reloadConfig();
					
					// Because showTab only appends through addHeader and addFooter, clearAll must
					// come first. Otherwise the reloaded entries would be passed to the Tab in
					// addition to the old ones.
					tab.clearAll();
					
					showTab();
										
					sender.sendMessage(ChatColor.GREEN+"Configuration file successfully reloaded.");
					return true;
				} else {
					sender.sendMessage(ChatColor.RED+"You do not have permisions.");
					return true;
				}
			} else if (args[0].equalsIgnoreCase("edit") && ((args.length > 2) || (args.length == 2))) {
				// This check comes before any parsing, so a sender lacking tb.edit and tb.* is
				// denied even for a malformed edit.
				if(!(sender.hasPermission("tb.edit")) && !(sender.hasPermission("tb.*"))) {
					sender.sendMessage(ChatColor.RED+"You do not have permisions.");
					return true;
				}
				if(args[1].equalsIgnoreCase("header") && ((args.length > 3)||(args.length == 3))) {
					if ((args[2].equalsIgnoreCase("addHeader")||args[2].equalsIgnoreCase("setHeader"))&&((args.length > 4)||(args.length == 4))) {
						// Needs exactly five tokens, so the header text is a single word. "edit
						// header addHeader 4 two words" has six tokens and returns false.
						if(isInt(args[3]) && (args.length == 5)) {
							for(int i=1; i<=50; i++) {
								// Matches the index as text against "1" to "50". "09" passes isInt
								// but matches none, so the command ends in false.
								if(args[3].equals(i+"")) {
									plugin.getConfig().getConfigurationSection("headers.").set("header"+args[3], args[4]);
									plugin.saveConfig();
									sender.sendMessage("Header animation "+args[3]+" was set successfully.");
									return true;
								}
							}
						} 
					} else if ((args[2].equalsIgnoreCase("removeHeader")) && ((args.length > 4) || (args.length == 4))) {
						if(isInt(args[3])) {
							for(int i=1; i<=50; i++) {
								if(args[3].equals(i+"")) {
									// A null value deletes the key, and the next reload then skips
									// this index.
									plugin.getConfig().getConfigurationSection("headers.").set("header"+args[3], null);
									plugin.saveConfig();
									sender.sendMessage("Header animation "+args[3]+" was removed successfully.");
									return true;
								}
							}
						}
					}
				} else if (args[1].equalsIgnoreCase("footer") && ((args.length > 3) || (args.length == 3))) {
					if ((args[2].equalsIgnoreCase("addFooter")||args[2].equalsIgnoreCase("setFooter"))&&((args.length > 4)||(args.length == 4))) {
						if(isInt(args[3]) && (args.length == 5)) {
							for(int i=1; i<=50; i++) {
								if(args[3].equals(i+"")) {
									plugin.getConfig().getConfigurationSection("footers.").set("footer"+args[3], args[4]);
									plugin.saveConfig();
									sender.sendMessage("Footer animation "+args[3]+" was set successfully.");
									return true;
								}
							}
							// Footer indexes outside 1 to 50 stop here with false. The header
							// branch gets the same result from the method's last line.
							return false;
						} 
					} else if ((args[2].equalsIgnoreCase("removeFooter")) && ((args.length > 4) || (args.length == 4))) {
						if(isInt(args[3])) {
							for(int i=1; i<=50; i++) {
								if(args[3].equals(i+"")) {
									plugin.getConfig().getConfigurationSection("footers.").set("footer"+args[3], null);
									plugin.saveConfig();
									sender.sendMessage("Footer animation "+args[3]+" was removed successfully.");
									return true;
								}
							}
							return false;
						}
					} 
				} else if (args[1].equalsIgnoreCase("setName") && (args.length == 3)) {
					// The Tab picks up this format only after a reloadconfig.
					plugin.getConfig().set("NameFormat", args[2]);
					plugin.saveConfig();									
					sender.sendMessage("NameFormat "+args[2]+" was set successfully.");
					return true;
				}
			} else {
				// Any first word besides reloadconfig or edit comes here, as does edit given
				// alone.
				sender.sendMessage(ChatColor.RED+"This command does not exist.");
				return true;
			}
	}
		return false;
	}
	
  }
