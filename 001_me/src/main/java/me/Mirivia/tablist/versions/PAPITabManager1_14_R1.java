package me.Mirivia.tablist.versions;

import me.Mirivia.tablist.PAPIversions.Tab1_14_R1.Tab;
import me.Mirivia.tablist.TabList;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Loads config settings into its own Tab and handles the tb reload command.
 */
public class PAPITabManager1_14_R1 implements CommandExecutor, TabManager{

    private TabList plugin;
    private Tab tab;

    public PAPITabManager1_14_R1(TabList plugin) {
        this.plugin = plugin;
        this.tab = new Tab(plugin);
    }

    @Override
    public void showTab() {
        // Reads header0 to header50 in order, so at most 51 lines; missing keys are skipped.
        for (int i = 0; i <= 50; i++) {
            String h = plugin.getConfig().getConfigurationSection("headers.").getString("header" + i);
            if (h != null) {
                tab.addHeader(h);
            }
        }

        for (int i = 0; i <= 50; i++) {
            String f = plugin.getConfig().getConfigurationSection("footers.").getString("footer" + i);
            if (f != null) {
                tab.addFooter(f);
            }
        }

        String nf = plugin.getConfig().getString("NameFormat");
        if (nf != null)
            tab.setName(nf);

        int tmh = 0;
        // getInt gives 0 for a missing key, so an absent or zero value falls back to 1.
        tmh = plugin.getConfig().getInt("TickHeader");
        if (tmh != 0) {
            tab.setHeaderTime(tmh);
        } else
            tab.setHeaderTime(1);

        int tmf = 0;
        tmf = plugin.getConfig().getInt("TickFooter");
        if (tmf != 0) {
            tab.setFooterTime(tmf);
        } else
            tab.setFooterTime(1);

        tab.showTab();

    }


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("tb")) {
            if (sender.hasPermission("tb.reload")) {
                if (args.length > 0 && args[0].equalsIgnoreCase("reloadconfig")) {
                    plugin.reloadConfig();
                    // Cleared first because showTab only adds entries and never removes earlier
                    // ones.
                    tab.clearAll();
                    showTab();
                    sender.sendMessage(ChatColor.GREEN + "Config reloadnut.");
                    return true;
                } else {
                    sender.sendMessage(ChatColor.RED + "Chyba: Nento příkaz neexistuje.");
                    return true;
                }
            }
        }
        // Other commands, and senders lacking tb.reload, get false and no message.
        return false;
    }
}
