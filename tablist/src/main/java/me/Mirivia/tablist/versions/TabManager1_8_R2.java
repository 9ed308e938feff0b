/*
 * Loads tab-list header and footer frames, a name format and two tick intervals from the plugin
 * config into one Tab, and handles the tb command that edits those config entries. showTab copies
 * header0 to header50 and footer0 to footer50 in index order, then the name and timings, and
 * finally calls tab.showTab. The reloadconfig subcommand rereads the file, clears the Tab and runs
 * showTab again. Edit subcommands only write and save the config, so their changes reach the Tab
 * when showTab next runs, such as on reloadconfig.
 */
package me.Mirivia.tablist.versions;

import me.Mirivia.tablist.TabList;
import me.Mirivia.tablist.versions.Tab1_8_R2.Tab;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class TabManager1_8_R2 implements CommandExecutor, TabManager {
	
	private TabList plugin;
	/**
	 * Built once in the constructor and reused by every reload.
	 */
	private Tab tab;
	
	public TabManager1_8_R2(TabList plugin) {
		this.plugin = plugin;
		this.tab = new Tab(plugin);
	}
	
	public void showTab(){
		// getString gives null for a missing key and that index is skipped, so gaps are allowed:
		// header1 and header3 alone yield two frames in that order.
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
		// getInt yields 0 when TickHeader is absent, and 0 is replaced by 1; negative values pass
		// through unchanged.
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
	 * True only when Integer.parseInt accepts str, an optional sign and decimal digits within int
	 * range; "x" or "99999999999" give false.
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
    		// The three tests together mean at least one argument, so args[0] exists; with none
    		// the method ends at return false.
    		if(args.length == 1 || args.length > 1 || args.length == 1){
    			if(args[0].equalsIgnoreCase("reloadconfig")){
    				if(sender.hasPermission("tb.reload") || sender.hasPermission("tb.*")){
    	    			plugin.reloadConfig();
    	    			// showTab only adds and sets values on the Tab, so clearAll runs first to
    	    			// reset it before the reread config is applied.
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
    	    				// Since args.length is at least two here, the negated test passes only
    	    				// for three or more arguments.
    	    				if(args[1].equalsIgnoreCase("header") && !(args.length > 0 && args.length < 3)){
    	    					if((args[2].equalsIgnoreCase("addHeader") || args[2].equalsIgnoreCase("setHeader")) && (args.length > 4 || args.length == 4)){
    	    						if(isInt(args[3]) && args.length == 5){
    	    							// Only the exact strings "1" to "50" match; "07" or "51"
    	    							// pass isInt, match nothing and fall through to return
    	    							// false, as do more than five words.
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
    	    									// Setting the key to null deletes it, so showTab
    	    									// skips that index; words after the index are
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
    	    				// Also reached when a header command matched nothing; that case lands
    	    				// in the else below, fails the setName test and returns false.
    	    				if(args[1].equalsIgnoreCase("footer") && !(args.length > 0 && args.length < 3)){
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
    	    					// Any second word other than footer comes here; setName with
    	    					// exactly one more word stores that word as NameFormat.
    	    					if(args[1].equalsIgnoreCase("setName") && args.length == 3){
    	    						plugin.getConfig().set("NameFormat", args[2]);
    	    						plugin.saveConfig();
    	    	    					sender.sendMessage("NameFormat " + args[2] + " was set successfully.");
    	    	    					return true;
    	    					}	
    	    				}	
    	    			// Returning false makes Bukkit send the command's usage text for a
    	    			// malformed edit.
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
