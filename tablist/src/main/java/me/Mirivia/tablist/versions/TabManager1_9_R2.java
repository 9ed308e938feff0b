/*
 * Reads header and footer frames, a name format and two tick intervals from the plugin config into
 * one Tab, and processes the tb command that edits those config values. showTab collects header0
 * to header50 and footer0 to footer50 in index order, applies the name and timings, and calls
 * tab.showTab at the end. reloadconfig rereads the file, clears the Tab and reruns showTab. Edit
 * subcommands write and save the config only, so the Tab reflects them once showTab runs again,
 * for example via reloadconfig.
 */
package me.Mirivia.tablist.versions;

import me.Mirivia.tablist.TabList;
import me.Mirivia.tablist.versions.Tab1_9_R2.Tab;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class TabManager1_9_R2 implements CommandExecutor, TabManager {
	
	private TabList plugin;
	/**
	 * Made once in the constructor; every reload clears and repopulates this same object.
	 */
	private Tab tab;
	
	public TabManager1_9_R2(TabList plugin) {
		this.plugin = plugin;
		this.tab = new Tab(plugin);
	}
	
	public void showTab(){
		// Keys that are missing return null and are skipped, so header1 and header10 alone give
		// two frames, header1 first.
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
		// Missing TickHeader reads as 0 and becomes 1; any nonzero value, even negative, is used
		// directly.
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
	 * Delegates to Integer.parseInt and returns false when it throws NumberFormatException, as for
	 * "abc" or an empty string.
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
    		// Amounts to at least one argument, which makes args[0] readable; an empty array goes
    		// straight to return false.
    		if(args.length == 1 || args.length > 1 || args.length == 1){
    			if(args[0].equalsIgnoreCase("reloadconfig")){
    				if(sender.hasPermission("tb.reload") || sender.hasPermission("tb.*")){
    	    			plugin.reloadConfig();
    	    			// showTab only adds and sets values, so clearAll resets the Tab before the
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
    	    						// Exactly five words are needed; the fifth is stored as the
    	    						// frame text, and other counts end at return false.
    	    						if(isInt(args[3]) && args.length == 5){
    	    							// Only indexes spelled exactly "1" to "50" match; "0"
    	    							// passes isInt but matches nothing and falls through.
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
    	    									// Writing null deletes the key, so showTab skips
    	    									// that index; extra words after the index are
    	    									// ignored.
    	    									plugin.getConfig().getConfigurationSection("headers.").set("header"+args[3], null);
    	    									plugin.saveConfig();
    	    				    				sender.sendMessage("Header animation " + args[3] + " was removed successfully.");
    	    									return true;
    	    									}
    	    							}
    	    						}
    	    					}
    	    				}
    	    				// Runs after the header block even when it matched nothing, so a
    	    				// failed header command hits the else below and returns false.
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
    	    					// Any second word other than footer reaches this test; setName
    	    					// needs exactly three words.
    	    					if(args[1].equalsIgnoreCase("setName") && args.length == 3){
    	    						plugin.getConfig().set("NameFormat", args[2]);
    	    						plugin.saveConfig();
    	    						sender.sendMessage("NameFormat " + args[2] + " was set successfully.");
    	    	    				return true;
    	    					}	
    	    				}	
    	    			// Returning false lets Bukkit print the command's usage text.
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
