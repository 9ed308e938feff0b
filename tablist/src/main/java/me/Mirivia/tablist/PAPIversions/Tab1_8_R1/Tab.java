/*
 * Rotates tab-list headers and footers for every online player on a one-tick repeating task, and
 * sets each player's list name. Callers fill the lists, name and tick durations through the
 * setters, then call showTab, which replaces any earlier task. Each tick the task picks the
 * current header and footer by dividing its counters by the durations. It fills placeholders and
 * '&' colour codes per player and sends the texts in a packet whose private fields "a" and "b" are
 * set by reflection. The two counters wrap independently.
 */
package me.Mirivia.tablist.PAPIversions.Tab1_8_R1;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.Mirivia.tablist.TabList;
import me.clip.placeholderapi.PlaceholderAPI;

import net.minecraft.server.v1_8_R1.ChatComponentText;
import net.minecraft.server.v1_8_R1.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Tab {

	private TabList plugin;
	private String nf;
	/**
	 * Id returned by the scheduler, kept so the next showTab call can cancel the running task.
	 */
	private int task;
	private List<String> footers = new ArrayList<String>();
	private List<String> headers = new ArrayList<String>();
	private int tmf;
	private int tmh;

	public Tab(TabList plugin) {
		this.plugin = plugin;
	}

	/**
	 * Cancels the task of the call before; schedules nothing unless a header, footer and name are set.
	 */
	public void showTab() {
		Bukkit.getScheduler().cancelTask(task);
		if (footers.isEmpty()) {
			return;
		}
		if (headers.isEmpty()) {
			return;
		}
		if (nf == null) {
			return;
		}
		// The first run comes after 10 ticks, then one run per tick on the main server thread.
		task = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			// Replaced for each player, as the network thread writes a sent packet later.
			PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter();
			int count1 = 0;
			int count2 = 0;
			int tf;
			int th;

			@Override
			public void run() {
				try {
					// The packet's private field "a" takes the header text and "b" takes the
					// footer, so both are looked up by name and opened on every run.
					Field headerField = packet.getClass().getDeclaredField("a");
					headerField.setAccessible(true);
					Field footerField = packet.getClass().getDeclaredField("b");
					footerField.setAccessible(true);

					// Integer division, so each header lasts tmh
					// ticks: tmh 20, count1 45 gives index 2. A zero time throws
					// ArithmeticException, caught below.
					th = count1 / tmh;
					tf = count2 / tmf;


					// Past the last entry, both the index and the counter restart: with 3 headers
					// and tmh 20, count1 60 gives 3, so header 0 shows and count1 goes on from 1.
					if (th >= headers.size()) {
						th = 0;
						count1 = 0;
					}

					if (tf >= footers.size()) {
						tf = 0;
						count2 = 0;
					}

					if (Bukkit.getOnlinePlayers().size() != 0) {
						for (Player player : Bukkit.getOnlinePlayers()) {
							packet = new PacketPlayOutPlayerListHeaderFooter();
							headerField.set(packet, new ChatComponentText(format(player, headers.get(th))));
							footerField.set(packet, new ChatComponentText(format(player, footers.get(tf))));

							player.setPlayerListName(format(player, nf));

							((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
						}
					}
					++count1;
					++count2;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 10L, 1L);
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

	/**
	 * The running task reads this each tick, so a change applies without calling showTab again.
	 */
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

	private String format(Player player, String msg) {
		// Placeholders are filled for this player before '&' codes become colours, so placeholder
		// output may carry '&' codes too.
		return ChatColor.translateAlternateColorCodes('&', PlaceholderAPI.setPlaceholders(player.getPlayer(), msg));
	}

}
