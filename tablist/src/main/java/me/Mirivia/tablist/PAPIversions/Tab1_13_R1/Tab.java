package me.Mirivia.tablist.PAPIversions.Tab1_13_R1;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.Mirivia.tablist.TabList;
import me.clip.placeholderapi.PlaceholderAPI;

import net.minecraft.server.v1_13_R1.ChatComponentText;
import net.minecraft.server.v1_13_R1.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Rotates the tab-list header and footer for all online players.
 */
public class Tab {

	private List<String> footers = new ArrayList<>();
	private List<String> headers = new ArrayList<>();

	private String nf;
	private int task;

	private TabList plugin;

	private int tmf;
	private int tmh;

	public Tab(TabList plugin) {

		this.plugin = plugin;

	}

	/**
	 * Cancels the task of the call before, then does nothing unless a header, a footer and a name
	 * are set.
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

		task = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {

			PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter();

			int count1 = 0;
			int count2 = 0;
			int tf;
			int th;

			@Override
			public void run() {

				try {

					// header and footer are private fields of the packet
					Field headerField = packet.getClass().getDeclaredField("header");
					headerField.setAccessible(true);
					Field footerField = packet.getClass().getDeclaredField("footer");
					footerField.setAccessible(true);
					// current entry = elapsed ticks divided by the ticks per entry
					th = count1 / tmh;
					tf = count2 / tmf;
					// Integer division, so tmh and tmf must be above zero. With tmh = 20 and
					// count1 = 45, th = 2.

					// With 3 headers, th hits 3 at count1 = 60 and restarts at 0, giving a 60-tick
					// cycle.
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
							// Each player gets a new packet: the network thread writes a sent one
							// later, after the next player's text would have overwritten it.
							packet = new PacketPlayOutPlayerListHeaderFooter();
							headerField.set(packet, new ChatComponentText(format(player, headers.get(th))));
							footerField.set(packet, new ChatComponentText(format(player, footers.get(tf))));
							player.setPlayerListName(format(player, nf));
							((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
						}
					}
				
					count1++;
					count2++;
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
	 * Placeholders are filled before & color codes are translated.
	 */
	private String format(Player player, String msg) {
		return ChatColor.translateAlternateColorCodes('&', PlaceholderAPI.setPlaceholders(player.getPlayer(), msg));
	}

}
