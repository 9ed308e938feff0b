/*
 * Shows every online player a header and footer that cycle through configured lists, built on the
 * v1_9_R1 server classes. The lists, the name format and the per-entry tick counts are set first,
 * then showTab starts a main-thread task that runs each tick. That task turns its tick counters
 * into list indexes. It then resolves placeholders and colour codes for each player, sets their
 * list name and sends them a header/footer packet.
 */
package me.Mirivia.tablist.PAPIversions.Tab1_9_R1;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.Mirivia.tablist.TabList;
import me.clip.placeholderapi.PlaceholderAPI;

import net.minecraft.server.v1_9_R1.ChatComponentText;
import net.minecraft.server.v1_9_R1.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Tab {
	
	private TabList plugin;
	
	private List<String> footers = new ArrayList<String>();
	
	private List<String> headers = new ArrayList<String>();
	
	/**
	 * Ticks each footer is shown. A zero value makes the division in run throw ArithmeticException
	 * on every tick, which is only printed.
	 */
	private int tmf;
	
	private int tmh;
	
	private String nf;
	private int task;
	
	public Tab(TabList plugin) {
		this.plugin = plugin;
	}
	
	@SuppressWarnings("deprecation")
	public void showTab() {
		// Stops any running rotation before the checks, so calling showTab after clearAll or with
		// a null name leaves no task running.
		Bukkit.getScheduler().cancelTask(task);
		if(footers.isEmpty()) {
			return;
		}
		if(headers.isEmpty()) {
			return;
		}
		if(nf == null) {
   			return;
   		}
		// First run comes after 10 ticks, then one run per tick. The counters are fields of this
		// new task, so a restart begins at entry 0.
		task = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			
			// Replaced for each player, as the network thread writes a sent packet later.
			private PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter();
			
			int count1 = 0;	
			int count2 = 0;
			
			int tf, th;
			
			@Override
			public void run() {
				try {
					Field header = packet.getClass().getDeclaredField("a");
					header.setAccessible(true);
					Field footer = packet.getClass().getDeclaredField("b");
					footer.setAccessible(true);
					
					// With tmh 20, count1 0 to 19 yields header 0 and count1 20 to 39 yields
					// header 1.
					th = count1 / tmh;
					tf = count2 / tmf;
					
					// Wraps the rotation: with two headers, count1 40 gives th 2, so th and the
					// counter go back to 0.
					if(th >= headers.size()) {
						th = 0;
						count1 = 0;
					}
					if(tf >= footers.size()) {
						tf = 0;
						count2 = 0;
					}
					if (Bukkit.getOnlinePlayers().size() == 0) {
					} else {
						
						for (Player player : Bukkit.getOnlinePlayers()) {
							
							packet = new PacketPlayOutPlayerListHeaderFooter();
							header.set(packet, new ChatComponentText(format(player, headers.get(th))));
							footer.set(packet, new ChatComponentText(format(player, footers.get(tf))));
							player.setPlayerListName(format(player, nf));
							((CraftPlayer)player).getHandle().playerConnection.sendPacket(packet);
						}
						
					}
					
					count1++;
					count2++;
					
					return;
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}, 10l, 1l);
		
	}
	
	public void addFooter(String footer) {
		
		footers.add(footer);
	}
	
	public void addHeader(String header) {
		
		headers.add(header);
	}
	
	public void setName(String name) {
		
		nf = name;
	}
	
	public void setFooterTime(int tmf) {
		
		this.tmf = tmf;
	}
	
	public void setHeaderTime(int tmh) {
		
		this.tmh = tmh;
	}
	
	public void clearAll() {
		
		footers.clear();
		headers.clear();
	}
	
	/**
	 * PlaceholderAPI runs first, then '&' codes are translated to colour codes.
	 */
	private String format(Player player, String msg) {
		return ChatColor.translateAlternateColorCodes('&',
    			PlaceholderAPI.setPlaceholders(player.getPlayer(), msg));

	}
}
