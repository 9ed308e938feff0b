/*
 * Loads tab-list header and footer frames, a name format and two tick intervals from the plugin
 * config into a single Tab, and serves the tb command that edits those entries. showTab walks
 * header0 to header50, then footer0 to footer50, then the name and both timings, and ends by
 * calling tab.showTab. reloadconfig rereads the file, clears the Tab and reruns showTab. The edit
 * subcommands change and save the config only, so their effect reaches the Tab the next time
 * showTab runs, for example through reloadconfig.
 */
package me.Mirivia.tablist.versions;

import me.Mirivia.tablist.TabList;
import me.Mirivia.tablist.versions.Tab1_8_R3.Tab;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class TabManager1_8_R3 implements CommandExecutor, TabManager {
	
	private TabList plugin;
	/**
	 * Created in the constructor and kept for the manager's lifetime; reloads clear and refill
	 * this same instance.
	 */
	private Tab tab;
	
	public TabManager1_8_R3(TabList plugin) {
		this.plugin = plugin;
		this.tab = new Tab(plugin);
	}
	
	public void showTab(){
		// Missing keys return null and are skipped, so numbering may have gaps: only footer2 and
		// footer5 set gives two frames, footer2 first.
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
		// A missing TickHeader reads as 0 and is turned into 1; any other value, negatives
		// included, is passed as is.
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
	 * Parses str with Integer.parseInt and maps a NumberFormatException to false; "12" and "-3"
	 * give true, "1.5" gives false.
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
    		// The three tests amount to one or more arguments, which guarantees args[0] exists; an
    		// empty array skips to return false.
    		if(args.length == 1 || args.length > 1 || args.length == 1){
    			if(args[0].equalsIgnoreCase("reloadconfig")){
    				if(sender.hasPermission("tb.reload") || sender.hasPermission("tb.*")){
    	    			plugin.reloadConfig();
    	    			// showTab only adds and sets values on the Tab, so it is cleared first
    	    			// before the reread config is applied.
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
    	    						// add and set both overwrite the same key and need exactly
    	    						// five words; six or more fall through to return false.
    	    						if(isInt(args[3]) && args.length == 5){
    	    							// Only "1" to "50" spelled exactly match; "007" passes
    	    							// isInt but matches no i+"" string and falls through.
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
    	    									// A null value deletes the key, so that index is
    	    									// skipped by showTab; words after the index are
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
    	    				// Checked even after the header block, so a failed header command
    	    				// reaches the else below and ends at return false.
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
    	    					// Any second word other than footer arrives here; only setName
    	    					// with exactly three words is accepted.
    	    					if(args[1].equalsIgnoreCase("setName") && args.length == 3){
    	    						plugin.getConfig().set("NameFormat", args[2]);
    	    						plugin.saveConfig();
    	    	    					sender.sendMessage("NameFormat " + args[2] + " was set successfully.");
    	    	    					return true;
    	    					}	
    	    				}	
    	    			// A false return makes Bukkit show the command's usage text.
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
