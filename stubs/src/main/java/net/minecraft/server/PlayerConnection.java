package net.minecraft.server;

import org.bukkit.craftbukkit.entity.CraftPlayerBase;

/**
 * Stand-in for the Minecraft server: a player's connection. A header/footer packet sent here
 * becomes what the player's tab list shows.
 */
public class PlayerConnection {

	private final CraftPlayerBase player;

	public PlayerConnection(CraftPlayerBase player) {
		this.player = player;
	}

	public void sendPacket(PacketHeaderFooter packet) throws ReflectiveOperationException {
		player.header = packet.text(packet.headerField);
		player.footer = packet.text(packet.footerField);
	}
}
