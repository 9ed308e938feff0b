/*
 * Fills one Tab from the plugin config with header and footer frames, a name format and header and
 * footer tick intervals, and handles the tb command that edits those settings. showTab reads
 * header0 to header50 and footer0 to footer50 in index order, sets the name and timings, then
 * calls tab.showTab last. reloadconfig rereads the file, clears the Tab and runs showTab again.
 * Edit subcommands only update and save the config, so the Tab sees their changes after showTab
 * next runs, such as on reloadconfig.
 */
package me.Mirivia.tablist.versions;

import me.Mirivia.tablist.TabList;
import me.Mirivia.tablist.versions.Tab1_9_R1.Tab;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class TabManager1_9_R1 implements CommandExecutor, TabManager {
	
	private TabList plugin;
	/**
	 * Single Tab instance created by the constructor; reloadconfig clears and refills it instead
	 * of building a new one.
	 */
	private Tab tab;
	
	public TabManager1_9_R1(TabList plugin) {
		this.plugin = plugin;
		this.tab = new Tab(plugin);
	}
	
	public void showTab(){
		// Absent keys come back as null and are skipped, so header4 alone yields a single frame.
		for(int i = 0; i<=50;i++){
		String h = plugin.getConfig().getConfigurationSection("headers.").getString("header"+i);
		if(h!=null){
		tab.addHeader(h);}}
		
		
		for(int i = 0; i<=50;i++){
		String f = plugin.getConfig().getConfigurationSection("footers.").getString("footer"+i);
		if(f!=null){
		tab.addFooter(f);}}
		
		String nf = plugin.getConfig().getString("NameFormat");
		if(nf!=null){
		tab.setName(nf);}
		int tmh = 0;
		// TickHeader reads as 0 when missing, and 0 is replaced by 1; other values, negative ones
		// included, are kept.
		tmh = plugin.getConfig().getInt("TickHeader");
		if(tmh!=0){
		tab.setHeaderTime(tmh);}else{
		tab.setHeaderTime(1);}
		
		int tmf = 0;
		tmf = plugin.getConfig().getInt("TickFooter");
		if(tmf!=0){
			tab.setFooterTime(tmf);}else{
		tab.setFooterTime(1);}
		tab.showTab();	
	}
	
	/**
	 * Tries Integer.parseInt and returns false on NumberFormatException; a value beyond int range
	 * such as "3000000000" also gives false.
	 */
	public boolean isInt(String str)
	{
	    try
	    {
	        @SuppressWarnings("unused")
			int d = Integer.parseInt(str);
	    }
	    catch(NumberFormatException nfe)
	    {
	        return false;
	    }
	    return true;
	}
	
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	if(cmd.getName().equalsIgnoreCase("tb")){
    		// Passes for one or more arguments, so args[0] can be read; with no arguments control
    		// reaches the final return false.
    		if(args.length == 1 || args.length > 1 || args.length == 1){
    			if(args[0].equalsIgnoreCase("reloadconfig")){
    				if(sender.hasPermission("tb.reload") || sender.hasPermission("tb.*")){
    	    			plugin.reloadConfig();
    	    			// showTab only adds and sets values, so the Tab is reset first before the
    	    			// reread config is applied.
    	    			tab.clearAll();
    					showTab();
    		    		sender.sendMessage(ChatColor.GREEN + "Configuration file successfully reloaded.");
    	    			return true;
    	    		}else{
    	    			sender.sendMessage(ChatColor.RED + "You do not have permisions.");
    	    			return true;
    	    		}
    			}else{
    	    		if(args[0].equalsIgnoreCase("edit") && (args.length > 2 || args.length == 2)){
    	    			if(sender.hasPermission("tb.edit") || sender.hasPermission("tb.*")){
    	    				if(args[1].equalsIgnoreCase("header") && (args.length > 3 || args.length == 3)){
    	    					if((args[2].equalsIgnoreCase("addHeader") || args[2].equalsIgnoreCase("setHeader")) && (args.length > 4 || args.length == 4)){
    	    						// A fifth word holding the text is required; with four or six
    	    						// words nothing is written and the method returns false.
    	    						if(isInt(args[3]) && args.length == 5){
    	    							// Only exact "1" to "50" strings match: "+5" or "50 " pass
    	    							// or fail isInt but match no i+"" string and fall through.
    	    							for(int i=1; i<=50;i++){
    	    								if(args[3].equals(i+"")){		    								
    	    									plugin.getConfig().getConfigurationSection("headers.").set("header"+args[3], args[4]);
    	    									plugin.saveConfig();
    	    				    				sender.sendMessage("Header animation " + args[3] + " was set successfully.");
    	    									return true;
    	    									}
    	    								}
    	    						}
    	    					}else if(args[2].equalsIgnoreCase("removeHeader") && (args.length > 4 || args.length == 4)){
    	    						if(isInt(args[3])){
    	    							for(int i=1; i<=50;i++){
    	    								if(args[3].equals(i+"")){		    								
    	    									// A null value removes the key, which showTab then
    	    									// skips; any words after the index are ignored.
    	    									plugin.getConfig().getConfigurationSection("headers.").set("header"+args[3], null);
    	    									plugin.saveConfig();
    	    				    				sender.sendMessage("Header animation " + args[3] + " was removed successfully.");
    	    									return true;
    	    									}
    	    								}
    	    						}
    	    					}
    	    				}
    	    				// Reached after the header block whatever it did, so an unmatched
    	    				// header command goes to the else below and returns false.
    	    				if(args[1].equalsIgnoreCase("footer") && (args.length > 3 || args.length == 3)){
    	    					if((args[2].equalsIgnoreCase("addFooter") || args[2].equalsIgnoreCase("setFooter")) && (args.length > 4 || args.length == 4)){
    	    						if(isInt(args[3]) && args.length == 5){
    	    							for(int i=1; i<=50;i++){
    	    								if(args[3].equals(i+"")){		    								
    	    									plugin.getConfig().getConfigurationSection("footers.").set("footer"+args[3], args[4]);
    	    									plugin.saveConfig();
    	    				    				sender.sendMessage("Footer animation " + args[3] + " was set successfully.");
    	    									return true;
    	    									}
    	    								}
    	    						}
    	    					}else if(args[2].equalsIgnoreCase("removeFooter") && (args.length > 4 || args.length == 4)){
    	    						if(isInt(args[3])){
    	    							for(int i=1; i<=50;i++){
    	    								if(args[3].equals(i+"")){		    								
    	    									plugin.getConfig().getConfigurationSection("footers.").set("footer"+args[3], null);
    	    									plugin.saveConfig();
    	    				    				sender.sendMessage("Footer animation " + args[3] + " was removed successfully.");
    	    									return true;
    	    									}
    	    								}
    	    						}
    	    					}
    	    				}else{
    	    					// Taken when the second word is not footer; setName with exactly
    	    					// three words stores the third as NameFormat.
    	    					if(args[1].equalsIgnoreCase("setName") && args.length == 3){
    	    						plugin.getConfig().set("NameFormat", args[2]);
    	    						plugin.saveConfig();
    	    						sender.sendMessage("NameFormat " + args[2] + " was set successfully.");
    	    	    				return true;
    	    					}	
    	    				}	
    	    			// Bukkit shows the command's usage text when false is returned.
    	    			return false;
    	    			}else{
    	    				sender.sendMessage(ChatColor.RED + "You do not have permisions.");
    	    				return true;
    	    			}
    	    		}else{
    	    			sender.sendMessage(ChatColor.RED + "This command does not exist.");
        				return true;
    	    		}
    			}
    		}
    	}
		return false;
    }
}
