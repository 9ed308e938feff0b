package me.Mirivia.tablist.versions;

import me.Mirivia.tablist.TabList;
import me.Mirivia.tablist.versions.Tab1_13_R1.Tab;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Handles the tb command and fills the tab from the configuration. Each instance owns one Tab,
 * built on the 1_13_R1 Tab class.
 */
public class TabManager1_13_R1 implements CommandExecutor, TabManager {

  // Class Instances
  private TabList plugin;
  private Tab tab;

  public TabManager1_13_R1(TabList plugin) {
    this.plugin = plugin;
    // The same Tab instance is cleared and refilled on every reload.
    this.tab = new Tab(plugin);
  }

  /**
   * This method retrieves all values from the configuration file relating to the header and footer,
   * and adds them to the {@link Tab}. It loops over the indexes 0 to 50 (for both header and
   * footer) so that multiple versions of the header and footer can be saved. It then retrieves the
   * value for TickHeader, and if this value isn't equal to 0 (which is the default value if the
   * value is not saved in the configuration), this value is taken as the new tick time. If the tick
   * time is 0, 1 is used as the tick time so that a tick time of 0 is not used. It then performs
   * the same functions for the footer.
   */
  @Override
  public void showTab() {

    // Indexes run from 0 to 50 inclusive. Missing keys are skipped, so gaps are allowed and
    // entries are added in index order; for example, header0 and header3 give two entries in that
    // order.
    for (int i = 0; i <= 50; i++) {
      String h = plugin.getConfig().getConfigurationSection("headers.").getString("header" + i);
      if (h != null) tab.addHeader(h);
    }

    for (int i = 0; i <= 50; i++) {
      String f = plugin.getConfig().getConfigurationSection("footers.").getString("footer" + i);
      if (f != null) tab.addFooter(f);
    }
    String nf = plugin.getConfig().getString("NameFormat");
    if (nf != null) tab.setName(nf);
    int tmh = 0;
    // getInt yields 0 when the key is absent or not a number, and 0 is replaced by 1. Any other
    // value, including a negative one, is passed through unchanged.
    tmh = plugin.getConfig().getInt("TickHeader");
    if (tmh != 0) tab.setHeaderTime(tmh);
    else tab.setHeaderTime(1);

    int tmf = 0;
    tmf = plugin.getConfig().getInt("TickFooter");
    if (tmf != 0) tab.setFooterTime(tmf);
    else tab.setFooterTime(1);

    tab.showTab();
  }

  /**
   * This method checks to see if the value is an integer. It does so by making a try to parse a
   * string into an integer. If this succeeds, it returns true(is an int) otherwise it returns false
   * if it fails.
   *
   * @param str the string to check
   * @return true if the string parses as an int
   */
  public boolean isInt(String str) {
    try {
      Integer.parseInt(str);
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  /**
   * Handles the tb command. "reloadconfig" reloads the configuration and the tab, "edit" sets or
   * removes header and footer animations (indexes 1 to 50) or sets the name format in the
   * configuration.
   *
   * @param sender the command sender, either a player or the console
   * @param cmd the command
   * @param label the alias used
   * @param args the command arguments
   */
  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

    if (cmd.getName().equalsIgnoreCase("tb")) {
      // This only ensures at least one argument exists so args[0] can be read; any larger count
      // passes.
      if (args.length == 1 || args.length > 1 || args.length == 1) {
        if (args[0].equalsIgnoreCase("reloadconfig")) {
          if (sender.hasPermission("tb.reload") || sender.hasPermission("tb.*")) {
            plugin.reloadConfig();
            // showTab adds every configured entry again, so the tab is cleared first.
            tab.clearAll();
            showTab();
            sender.sendMessage(ChatColor.GREEN + "Configuration file successfully reloaded.");
            return true;

          } else {
            sender.sendMessage(ChatColor.RED + "You do not have permisions.");
            return true;
          }
        } else if (args[0].equalsIgnoreCase("edit") && (args.length > 2 || args.length == 2)) {
          // The empty branch lets permitted senders continue; everyone else gets a message and
          // true.
          if (sender.hasPermission("tb.edit") || sender.hasPermission("tb.*")) {
          } else {
            sender.sendMessage(ChatColor.RED + "You do not have permisions.");
            return true;
          }
          if (args[1].equalsIgnoreCase("header") && (args.length > 3 || args.length == 3)) {
            if ((args[2].equalsIgnoreCase("addHeader") || args[2].equalsIgnoreCase("setHeader"))
                && (args.length > 4 || args.length == 4)) {
              // The command must have exactly five arguments, as in "tb edit header setHeader 3
              // text". A value containing spaces arrives as extra arguments, fails this check, and
              // nothing is written.
              if (!isInt(args[3]) || args.length != 5) {
              } else {
                // Matching against i + "" accepts only plain decimal 1 to 50. "03" or "+3" parse
                // as ints but match nothing, and index 0 can't be set here even though showTab
                // reads it.
                for (int i = 1; i <= 50; i++) {
                  if (args[3].equals((i + ""))) {
                    plugin
                        .getConfig()
                        .getConfigurationSection("headers.")
                        .set("header" + args[3], args[4]);
                    // The file is saved immediately, but the live tab only changes on the next
                    // reloadconfig.
                    plugin.saveConfig();
                    sender.sendMessage("Header animation " + args[3] + " was set successfully.");
                    return true;
                  }
                }
              }
            } else if (args[2].equalsIgnoreCase("removeHeader")
                && (args.length > 4 || args.length == 4)) {
              // removeHeader needs four arguments and ignores any extra ones.
              if (!isInt(args[3])) {
              } else {
                for (int i = 1; i <= 50; i++) {
                  if (args[3].equals((i + ""))) {
                    plugin
                        .getConfig()
                        .getConfigurationSection("headers.")
                        .set("header" + args[3], null);
                    plugin.saveConfig();
                    sender.sendMessage("Header animation " + args[3] + " was removed successfully.");
                    return true;
                  }
                }
              }
            }
          }

          if (args[1].equalsIgnoreCase("footer") && (args.length > 3 || args.length == 3)) {
            if ((args[2].equalsIgnoreCase("addFooter") || args[2].equalsIgnoreCase("setFooter"))
                && (args.length > 4 || args.length == 4)) {
              // Unlike the header branch, a bad index or wrong count returns false here directly.
              if (!isInt(args[3]) || args.length != 5) {
                return false;
              } else {

                for (int i = 1; i <= 50; i++) {
                  if (args[3].equals((i + ""))) {
                    plugin
                        .getConfig()
                        .getConfigurationSection("footers.")
                        .set("footer" + args[3], args[4]);
                    plugin.saveConfig();
                    sender.sendMessage("Footer animation " + args[3] + " was set successfully.");
                    return true;
                  }
                }
              }
            } else if (args[2].equalsIgnoreCase("removeFooter")
                && (args.length > 4 || args.length == 4)) {
              if (!isInt(args[3])) {
              } else {
                for (int i = 1; i <= 50; i++) {
                  if (args[3].equals((i + ""))) {
                    plugin
                        .getConfig()
                        .getConfigurationSection("footers.")
                        .set("footer" + args[3], null);
                    plugin.saveConfig();
                    sender.sendMessage("Footer animation " + args[3] + " was removed successfully.");
                    return true;
                  }
                }
                // A number outside 1 to 50 returns false.
                return false;
              }
            }
          } else if (args[1].equalsIgnoreCase("setName") && args.length == 3) {
            // NameFormat is a top-level key, not under headers or footers.
            plugin.getConfig().set("NameFormat", args[2]);
            plugin.saveConfig();
            sender.sendMessage("NameFormat " + args[2] + " was set successfully.");
            return true;
          }
        } else {
          sender.sendMessage(ChatColor.RED + "This command does not exist.");
          return true;
        }
      }
    }
    // False is returned for anything unhandled, including a header edit that matched no index;
    // Bukkit then shows the command usage.
    return false;
  }
}
