/*
 * Loads tab header, footer, name-format and timing values from the plugin config into one Tab
 * object, and handles the tb command that reloads or edits those values. showTab reads each
 * indexed header and footer, the optional NameFormat and two tick intervals, then calls
 * tab.showTab(). The edit subcommands only write to the config and save it. The Tab picks up those
 * edits when reloadconfig clears it and runs showTab again.
 */
package me.Mirivia.tablist.versions;

import me.Mirivia.tablist.PAPIversions.Tab1_9_R2.Tab;
import me.Mirivia.tablist.TabList;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class PAPITabManager1_9_R2 implements CommandExecutor, me.Mirivia.tablist.versions.TabManager {
	
	private TabList plugin;
	/**
	 * The Tab is built once in the constructor and reused on every reload instead of being
	 * replaced.
	 */
	private Tab tab;
	public PAPITabManager1_9_R2(TabList pl) {
		plugin = pl;
		tab = new Tab(pl);
	}
	
	@Override
	public void showTab() {
		// Indexes 0 to 50 are read in order and missing keys are skipped, so gaps are fine: with
		// only header1 and header3 set, two headers are added, 1 before 3. The edit commands can
		// only write indexes 1 to 50.
		for(int i = 0; i<=50; i++) {
			String h = plugin.getConfig().getConfigurationSection("headers.").getString("header"+i);
			if(h!=null) {
				tab.addHeader(h);
			}
		}
		for(int i = 0; i<=50; i++) {
			String f = plugin.getConfig().getConfigurationSection("footers.").getString("footer"+i);
			if(f!=null) {
				tab.addFooter(f);
			}
		}
		String nf = plugin.getConfig().getString("NameFormat");
		if(nf!=null) {
			tab.setName(nf);
		}
		int tmh = 0;
		// getInt gives 0 when TickHeader is missing or not numeric. That 0 is replaced by 1, and
		// TickFooter below follows the same rule.
		tmh = plugin.getConfig().getInt("TickHeader");
		if(tmh!=0) {
			tab.setHeaderTime(tmh);
		} else {
			tab.setHeaderTime(1);
		}
		int tmf = 0;
		tmf = plugin.getConfig().getInt("TickFooter");
		if(tmf!=0) {
			tab.setFooterTime(tmf);
		} else {
			tab.setFooterTime(1);
		}
		tab.showTab();
	}
	
	/**
	 * Accepts any int text, such as "-3" or "07". The callers still need an exact match against 1
	 * to 50.
	 */
	public boolean isInt(String str) {	
	  try{  
	    Integer.parseInt(str);  
	    return true;
	  }catch(NumberFormatException e){  
	    return false;  
	  }
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	    // The length test only demands at least one argument, which makes args[0] readable. Any
	    // path that falls through returns false, and Bukkit then shows the command's usage.
	    if (cmd.getName().equalsIgnoreCase("tb") && (args.length==1 || args.length > 1 || args.length==1)) {
	    	if(args[0].equalsIgnoreCase("reloadconfig")) {
	    		if(sender.hasPermission("tb.reload") || sender.hasPermission("tb.*")) {
	    			plugin.reloadConfig();
		    		// The shared Tab is cleared before showTab re-adds every entry from the
		    		// freshly loaded file.
		    		tab.clearAll();
		    		showTab();
		    		sender.sendMessage(ChatColor.GREEN + "Configuration file successfully reloaded.");
		    		return true;
	    		} else {
	    			sender.sendMessage(ChatColor.RED + "You do not have permisions.");
	    			return true;
	    		}
	    	} else {
	    		// A bare "edit", or any other first word, gets the "does not exist" reply.
	    		if(args[0].equalsIgnoreCase("edit") && (args.length>2 || args.length==2)) {
	    			if(sender.hasPermission("tb.edit") || sender.hasPermission("tb.*")) {
		    			if(args[1].equalsIgnoreCase("header") && (args.length>3 || args.length==3)) {
			    			if((args[2].equalsIgnoreCase("addHeader") || args[2].equalsIgnoreCase("setHeader")) && (args.length>4 || args.length == 4)) {
			    				if(isInt(args[3])) {
			    					// Exactly five words are required, so the text in args[4] is a
			    					// single word.
			    					if(args.length==5) {
					    				// The index must equal the text of 1 to 50: "7" writes
					    				// header7, while "07" or "51" pass isInt but match
					    				// nothing.
					    				for(int i = 1; i<=50; i++) {
							    			if(args[3].equals(i+"")) {
											    plugin.getConfig().getConfigurationSection("headers.").set("header"+args[3] , args[4]);
						    	    			plugin.saveConfig();
						    	    			sender.sendMessage("Header animation "+args[3]+" was set successfully.");
						    	    			return true;
							    			}
							    		}
				    				}
			    				}
			    			} else if(args[2].equalsIgnoreCase("removeHeader") && (args.length>4 || args.length==4)) {
			    				if(isInt(args[3])) {
					    			for(int i = 1; i<=50; i++) {
						    			if(args[3].equals(i+"")) {
						    				// A null value deletes the key, so the next showTab
						    				// skips that index.
						    				plugin.getConfig().getConfigurationSection("headers.").set("header"+args[3] , null);
					    	    			plugin.saveConfig();
					    	    			sender.sendMessage("Header animation "+args[3]+" was removed successfully.");
					    	    			return true;
						    			}
						    		}
			    				}
			    			}
		    			} else if(args[1].equalsIgnoreCase("footer") && (args.length>3 || args.length==3)) {
		    				if((args[2].equalsIgnoreCase("addFooter") || args[2].equalsIgnoreCase("setFooter")) && (args.length>4 || args.length==4)) {
		    					if(isInt(args[3])) {
		    						if(args.length==5) {
						    			for(int i = 1; i<=50; i++) {
							    			if(args[3].equals(i+"")) {
											    plugin.getConfig().getConfigurationSection("footers.").set("footer"+args[3] , args[4]);
						    	    			plugin.saveConfig();
						    	    			sender.sendMessage("Footer animation "+args[3]+" was set successfully.");
						    	    			return true;
							    			}
							    		}
						    			return false;
		    						}
		    					}
				    		} else if(args[2].equalsIgnoreCase("removeFooter") && (args.length>4 || args.length==4)) {
				    			if(isInt(args[3])) {
					    			for(int i = 1; i<=50; i++) {
						    			if(args[3].equals(i+"")) {
						    				plugin.getConfig().getConfigurationSection("footers.").set("footer"+args[3] , null);
					    	    			plugin.saveConfig();
					    	    			sender.sendMessage("Footer animation "+args[3]+" was removed successfully.");
					    	    			return true;
						    			}
						    		}
					    			return false;
				    			}
				    		}
		    			} else if(args[1].equalsIgnoreCase("setName") && args.length==3) {
		    				plugin.getConfig().set("NameFormat", args[2]);
			    			plugin.saveConfig();
			    			sender.sendMessage("NameFormat "+args[2]+" was set successfully.");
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
	    return false; 
	}
}
