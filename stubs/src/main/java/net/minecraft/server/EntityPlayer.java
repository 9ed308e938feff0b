package net.minecraft.server;

import org.bukkit.craftbukkit.entity.CraftPlayerBase;

/** Stand-in for the Minecraft server: the server side of a player, with its connection. */
public class EntityPlayer {

	public final PlayerConnection playerConnection;

	public EntityPlayer(CraftPlayerBase player) {
		playerConnection = new PlayerConnection(player);
	}
}
