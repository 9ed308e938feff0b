package me.Mirivia.tablist.PAPIversions.Tab1_14_R1;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.Mirivia.tablist.TabList;
import me.clip.placeholderapi.PlaceholderAPI;

import net.minecraft.server.v1_14_R1.ChatComponentText;
import net.minecraft.server.v1_14_R1.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Tab {

	private List<String> footers = new ArrayList<>();
	private List<String> headers = new ArrayList<>();
	
	private int tmh;
	private int tmf;
	
	private String nf;
	private int task;
	
	private TabList plugin;
	
	public Tab(TabList instance) {
		plugin = instance;
	}
	
    /**
     * Cancels the task of the call before, then does nothing unless at least one header, one footer
     * and a name are set.
     */
    @SuppressWarnings("deprecation")
	public void showTab(){
		Bukkit.getScheduler().cancelTask(task);
		
		if(footers.isEmpty()){
			return;
		}
		
		if(headers.isEmpty()){
			return;
		}
		
		if(nf == null){
			return;
		}
		
    	// Runs on the main thread, first after 10 ticks and then every tick.
    	task = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {		
    		
    		PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter();
			int count1 = 0;
			int count2 = 0;
			int th;
			int tf;
    		public void run() {
    			try {
    				Field header = packet.getClass().getDeclaredField("header");
    				header.setAccessible(true);
    				Field footer = packet.getClass().getDeclaredField("footer");
    				footer.setAccessible(true);	
    				
    				// Integer division keeps the index whole. With a header time of 20 and
    				// count1 at 45, header 2 is shown. Both times must be positive.
    				th = count1 / tmh;
    				tf = count2 / tmf;
    				
    				// With three headers and a time of 20, count1 reaching 60 gives index 3, which
    				// wraps back to header 0.
    				if(th >= headers.size()){
    					th = 0;
    					count1 = 0;
    				}
    				
    				if(tf >= footers.size()){
    					tf = 0;
    					count2 = 0;
    				}
    				
    				if(Bukkit.getOnlinePlayers().size() == 0){
						
					}else{
						for (Player player : Bukkit.getOnlinePlayers()) {
							
							// A new packet for each player, as the network thread writes a sent one
							// later, so every player gets their own placeholder values.
							packet = new PacketPlayOutPlayerListHeaderFooter();
							header.set(packet, new ChatComponentText(format(player, headers.get(th))));
	        				footer.set(packet, new ChatComponentText( format(player, footers.get(tf))));
	        				player.setPlayerListName(format(player, nf));
							
		    				((CraftPlayer)player).getHandle().playerConnection.sendPacket(packet);	    				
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
    
    public void addFooter(String string){
    	footers.add(string);
    }
    
    public void addHeader(String string){
    	headers.add(string);
    }
  
    public void setName(String string){
    	nf = string;
    }
    
    public void setFooterTime(int time){
    	tmf = time;
    }
    public void setHeaderTime(int time){
    	tmh = time;
    }
    
    public void clearAll(){
    	footers.clear();
    	headers.clear();
    }
    
    private String format(Player player, String s) {  
    	return ChatColor.translateAlternateColorCodes('&', PlaceholderAPI.setPlaceholders(player.getPlayer(), s));
    }  
}
