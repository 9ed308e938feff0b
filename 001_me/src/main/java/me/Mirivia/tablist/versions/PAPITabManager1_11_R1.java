package me.Mirivia.tablist.versions;

import me.Mirivia.tablist.PAPIversions.Tab1_11_R1.Tab;
import me.Mirivia.tablist.TabList;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class PAPITabManager1_11_R1 implements CommandExecutor, TabManager {

	private TabList plugin;
	
	private Tab tab;
	
	public PAPITabManager1_11_R1(TabList plugin) {
		this.plugin = plugin;
		tab = new Tab(plugin);
	}
	
	@Override
	public void showTab() {
		// Reads header0 through header50 in index order. Missing keys are skipped, so gaps are
		// allowed.
		for(int i = 0; i <= 50; i++) {
			final String h = plugin.getConfig().getConfigurationSection("headers.").getString("header"+i);

			if(h != null) {
				tab.addHeader(h);
			}
		}
		
		for(int i = 0; i <= 50; i++) {
			final String f = plugin.getConfig().getConfigurationSection("footers.").getString("footer"+i);

			if(f != null) {
				tab.addFooter(f);
			}
		}
		
		final String nf = plugin.getConfig().getString("NameFormat");
		
		if(nf != null) {
			tab.setName(nf);
		}
		
		int tmh = 0;
		tmh = plugin.getConfig().getInt("TickHeader");
		// A missing or zero TickHeader becomes 1, because Tab divides by this value.
		if(tmh != 0) {
			tab.setHeaderTime(tmh);
		} else {
			tab.setHeaderTime(1);
		}
		
		int tmf = 0;
		tmf = plugin.getConfig().getInt("TickFooter");
		if(tmf != 0) {
			tab.setFooterTime(tmf);
		} else {
			tab.setFooterTime(1);
		}
		
		tab.showTab();
		
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("tb") && sender.hasPermission("tb.reload")) {
			if(args.length > 0 && args[0].equalsIgnoreCase("reloadconfig")) {
				plugin.reloadConfig();
				// Clearing first keeps the reload from appending to the old lists.
				tab.clearAll();
				showTab();
				sender.sendMessage(ChatColor.GREEN + "Config reloadnut.");
				return true;
			} else {
				// Returning true keeps Bukkit from also printing the usage message.
				sender.sendMessage(ChatColor.RED + "Chyba: Nento příkaz neexistuje.");
				return true;
			}
		}
		return false;
	}
	
	
}
