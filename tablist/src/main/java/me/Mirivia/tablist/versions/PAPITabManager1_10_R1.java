/*
 * Tab manager for servers with PlaceholderAPI: it copies config values into a Tab from the
 * PAPIversions Tab1_10_R1 package and handles the tb command. showTab reads header0 to header50,
 * footer0 to footer50, NameFormat and the two tick settings, then starts the Tab. It runs once
 * from the plugin's onEnable and again on reloadconfig, after clearAll. The edit subcommands only
 * write and save the config, so their changes reach the running tab at the next reloadconfig.
 */
package me.Mirivia.tablist.versions;

import me.Mirivia.tablist.PAPIversions.Tab1_10_R1.Tab;
import me.Mirivia.tablist.TabList;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class PAPITabManager1_10_R1 implements CommandExecutor, TabManager
{
  private TabList plugin;
  private Tab tab;
  
  public PAPITabManager1_10_R1(TabList plugin)
  {
    this.plugin = plugin;
    this.tab = new Tab(plugin);
  }
  
  public void showTab()
  {
    // Indices without an entry are skipped, so gaps such as header1 and header3 without header2
    // are allowed. Entries are added in index order.
    for (int i = 0; i <= 50; i++)
    {
      String h = plugin.getConfig().getConfigurationSection("headers.").getString("header" + i);
      if (h != null)
      {
        tab.addHeader(h);
      }
    }
    for (int i = 0; i <= 50; i++)
    {
      String f = plugin.getConfig().getConfigurationSection("footers.").getString("footer" + i);
      if (f != null)
      {
        tab.addFooter(f);
      }
    }
    String nf = plugin.getConfig().getString("NameFormat");
    if (nf != null)
    {
      tab.setName(nf);
    }
    // A TickHeader of 0 is replaced by 1; getInt also returns 0 for an absent key with no default.
    // Any other value, negative ones included, is passed on unchanged.
    int tmh = 0;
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
   * True for any text Integer.parseInt accepts, such as 07 or -3. The index loops below narrow
   * this further.
   */
  public boolean isInt(String str) 
  {
    try 
    {
      Integer.parseInt(str);
      return true;
    }
    catch (NumberFormatException e) 
    {
      return false;
    }
  }

  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    // Taken together, the three tests just require at least one argument. With none, the method
    // returns false, so Bukkit shows the usage.
    if ((cmd.getName().equalsIgnoreCase("tb")) && ((args.length == 1) || (args.length > 1) || (args.length == 1)))
    {
      if (args[0].equalsIgnoreCase("reloadconfig"))
      {
        if ((!sender.hasPermission("tb.reload")) && (!sender.hasPermission("tb.*")))
        {
          sender.sendMessage(ChatColor.RED + "You do not have permisions.");
          return true;
        }
        plugin.reloadConfig();
        // clearAll runs before showTab, which adds the reloaded entries to this same Tab instance.
        tab.clearAll();
        showTab();
        sender.sendMessage(ChatColor.GREEN + "Configuration file successfully reloaded.");
        return true;
      }
      // edit needs at least two arguments. A first argument that is neither reloadconfig nor an
      // edit with enough arguments gets the does-not-exist reply.
      if ((args[0].equalsIgnoreCase("edit")) && ((args.length > 2) || (args.length == 2)))
      {
        if ((!sender.hasPermission("tb.edit")) && (!sender.hasPermission("tb.*")))
        {
          sender.sendMessage(ChatColor.RED + "You do not have permisions.");
          return true;
        }
        if ((args[1].equalsIgnoreCase("header")) && ((args.length > 3) || (args.length == 3)))
        {
          if (((args[2].equalsIgnoreCase("addHeader")) || (args[2].equalsIgnoreCase("setHeader"))) && ((args.length > 4) || (args.length == 4)))
          {
            // This needs exactly five arguments: edit header setHeader n text, with the text as a
            // single word. The loop accepts only the plain decimal forms 1 to 50, so 7 matches
            // while 07, 0 and 51 fall through to a false return.
            if ((isInt(args[3])) && (args.length == 5)) {
              for (int i = 1; i <= 50; i++) {
                if (args[3].equals("" + i))
                {
                  plugin.getConfig().getConfigurationSection("headers.").set("header" + args[3], args[4]);
                  plugin.saveConfig();
                  sender.sendMessage("Header animation " + args[3] + " was set successfully.");
                  return true;
                }
              }
            }
          }
          else if ((args[2].equalsIgnoreCase("removeHeader")) && ((args.length > 4) || (args.length == 4)) && (isInt(args[3]))) {
            for (int i = 1; i <= 50; i++) {
              if (args[3].equals("" + i))
              {
                // Setting the key to null removes it from the headers section.
                plugin.getConfig().getConfigurationSection("headers.").set("header" + args[3], null);
                plugin.saveConfig();
                sender.sendMessage("Header animation " + args[3] + " was removed successfully.");
                return true;
              }
            }
          }
        }
        if ((args[1].equalsIgnoreCase("footer")) && ((args.length > 3) || (args.length == 3)))
        {
          if (((args[2].equalsIgnoreCase("addFooter")) || (args[2].equalsIgnoreCase("setFooter"))) && ((args.length > 4) || (args.length == 4)))
          {
            if ((isInt(args[3])) && (args.length == 5)) {
              for (int i = 1; i <= 50; i++) {
                if (args[3].equals("" + i))
                {
                  plugin.getConfig().getConfigurationSection("footers.").set("footer" + args[3], args[4]);
                  plugin.saveConfig();
                  sender.sendMessage("Footer animation " + args[3] + " was set successfully.");
                  return true;
                }
              }
              // An index outside 1 to 50 returns false right here instead of falling through.
              return false;
            }
          }
          else if ((args[2].equalsIgnoreCase("removeFooter")) && ((args.length > 4) || (args.length == 4)) && (isInt(args[3]))) {
            for (int i = 1; i <= 50; i++) {
              if (args[3].equals("" + i))
              {
                plugin.getConfig().getConfigurationSection("footers.").set("footer" + args[3], null);
                plugin.saveConfig();
                sender.sendMessage("Footer animation " + args[3] + " was removed successfully.");
                return true;
              }
            }
            return false;
          }
        }
        else if ((args[1].equalsIgnoreCase("setName")) && (args.length == 3))
        {
          plugin.getConfig().set("NameFormat", args[2]);
          plugin.saveConfig();
          sender.sendMessage("NameFormat " + args[2] + " was set successfully.");
          return true;
        }
      }
      else
      {
        sender.sendMessage(ChatColor.RED + "This command does not exist.");
        return true;
      }
    }
    return false;
  }
}
