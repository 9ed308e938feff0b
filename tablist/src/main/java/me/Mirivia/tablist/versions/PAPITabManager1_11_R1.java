/*
 * Tab manager for servers with PlaceholderAPI that fills a Tab from the PAPIversions Tab1_11_R1
 * package and serves the tb command. showTab copies the numbered headers and footers, NameFormat
 * and the tick intervals from the config into that Tab and starts it. reloadconfig reloads the
 * file, clears the Tab and runs showTab again. The edit subcommands only change and save the
 * config, so they take effect on the next reload.
 */
package me.Mirivia.tablist.versions;

import me.Mirivia.tablist.PAPIversions.Tab1_11_R1.Tab;
import me.Mirivia.tablist.TabList;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class PAPITabManager1_11_R1 implements CommandExecutor, TabManager
{
  private TabList plugin;
  private Tab tab;
  
  public PAPITabManager1_11_R1(TabList plugin)
  {
    this.plugin = plugin;
    this.tab = new Tab(plugin);
  }
  
  public void showTab()
  {
    // Keys header0 through header50 are checked in order, and missing ones are skipped. The edit
    // command below can only write indices 1 to 50, so header0 must come from the file.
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
    // Example: TickHeader 5 sets 5, while an absent key or 0 sets 1. The footer ticks follow the
    // same rule.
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
   * Accepts any int that parseInt can read, signs and leading zeros included. The range check
   * comes later.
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
    // This condition amounts to at least one argument. With none, the method returns false.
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
        // Clearing comes before showTab so the reloaded entries go into a Tab whose previous
        // entries were cleared.
        tab.clearAll();
        showTab();
        sender.sendMessage(ChatColor.GREEN + "Configuration file successfully reloaded.");
        return true;
      }
      // A missing permission answers with a message and true. An unknown first argument, or edit
      // alone, reaches the else below.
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
            // Only "1" to "50", spelled exactly, pass the loop, and the fifth argument becomes the
            // stored text. Other indices fall through, and the method ends with false.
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
                // A null value removes the key. An index outside 1 to 50 falls through to the
                // final false return.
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
              // Returned when the index passes isInt but is not one of "1" to "50", such as 0 or
              // 60.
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
