package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.entity.CraftPlayerBase;

/**
 * Stand-in for the Minecraft server: a player's connection. As on the server, a packet sent from
 * the main thread is only queued; the network thread writes it later, here at the end of the tick,
 * and then it becomes what the player's tab list shows.
 */
public class PlayerConnection {

	private final CraftPlayerBase player;
	private final List<PacketHeaderFooter> queued = new ArrayList<>();

	public PlayerConnection(CraftPlayerBase player) {
		this.player = player;
	}

	public void sendPacket(PacketHeaderFooter packet) {
		queued.add(packet);
	}

	/** Writes the queued packets, as they are now, to the player. */
	public void flush() {
		for (PacketHeaderFooter packet : queued) {
			player.header = packet.text(packet.headerField);
			player.footer = packet.text(packet.footerField);
			player.packets++;
		}
		queued.clear();
	}
}
