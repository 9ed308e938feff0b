/*
 * Rotates tab-list headers and footers for all online players and sets their list names, using one
 * repeating server task. Callers fill the two lists, the name and both display times, then call
 * showTab. Each run picks entries by dividing tick counters by the display times and sends them in
 * one reused packet. The run reads the lists and times live, so later changes show on the next
 * run.
 */
package me.Mirivia.tablist.versions.Tab1_16_R3;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.Mirivia.tablist.TabList;

import net.minecraft.server.v1_16_R3.ChatComponentText;
import net.minecraft.server.v1_16_R3.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Tab {
    private TabList plugin;
    private String nf;
    private int task;
    /**
     * Ticks each footer and each header stays up. Both are divisors in the task, so a zero makes
     * every run throw ArithmeticException, which the catch prints.
     */
    private int tmf;
    private int tmh;
    private List<String> footers = new ArrayList<>();
    private List<String> headers = new ArrayList<>();

    public Tab(TabList plugin) {
        this.plugin = plugin;
    }

    /**
     * Returns without scheduling unless at least one footer, one header and a name are set. The
     * cancel runs first in every case, so an early return leaves no task running.
     */
    public void showTab() {
        Bukkit.getScheduler().cancelTask(task);
        if (footers.isEmpty()) return;
        if (headers.isEmpty()) return;
        if (nf == null) return;
        // Starts after 10 ticks and repeats every tick, in place of the task of the call before.
        task = Bukkit.getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {
            PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter();
            int count1 = 0;
            int count2 = 0;
            int tf, th;

            public void run() {
                try {
                    // The fields are looked up by these names on every run. If either is missing,
                    // the run ends here and the catch prints the error.
                    Field headerField = packet.getClass().getDeclaredField("header");
                    headerField.setAccessible(true);
                    Field footerField = packet.getClass().getDeclaredField("footer");
                    footerField.setAccessible(true);
                    // Integer division picks the entry. With 3 headers and tmh 20, counts 0 to 19
                    // show header 0, 20 to 39 header 1 and 40 to 59 header 2. At 60, th is 3, so
                    // th and count1 reset and the cycle lasts 60 ticks.
                    th = count1 / tmh;
                    tf = count2 / tmf;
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
                            // The one packet is refilled for each player before it is sent. format
                            // depends only on the string, so every player gets the same text.
                            headerField.set(packet, new ChatComponentText(format(player, headers.get(th))));
                            footerField.set(packet, new ChatComponentText(format(player, footers.get(tf))));
                            player.setPlayerListName(format(player, nf));
                            ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
                        }
                    }
                    count1++;
                    count2++;
                } catch (Exception e) {
                    // A player that is not this version's CraftPlayer also lands here, which ends
                    // that run's loop. The task keeps its schedule.
                    e.printStackTrace();
                }
            }
        }, 10, 1);
    }

    public void addFooter(String footer) {
        this.footers.add(footer);
    }

    public void addHeader(String header) {
        this.headers.add(header);
    }

    public void setName(String name) {
        this.nf = name;
    }

    public void setFooterTime(int tmf) {
        this.tmf = tmf;
    }

    public void setHeaderTime(int tmh) {
        this.tmh = tmh;
    }

    /**
     * The running task keeps going. A later showTab cancels it and, with the lists empty,
     * schedules nothing.
     */
    public void clearAll() {
        this.footers.clear();
        this.headers.clear();
    }

    private String format(Player player, String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
}
