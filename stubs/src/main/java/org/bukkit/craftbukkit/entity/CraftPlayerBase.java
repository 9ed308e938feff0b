package org.bukkit.craftbukkit.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.EntityPlayer;

import org.bukkit.entity.Player;

/**
 * Stand-in for the Minecraft server's player, shared by every version's CraftPlayer. It keeps what
 * the player sees: the messages sent to it, the tab list header and footer, how many
 * tab list packets it got, and its list name.
 */
public class CraftPlayerBase implements Player {

	private final String name;
	private final boolean op;
	private final EntityPlayer handle = new EntityPlayer(this);
	public final List<String> messages = new ArrayList<>();
	public String header;
	public String footer;
	public String listName;
	public int packets;

	public CraftPlayerBase(String name, boolean op) {
		this.name = name;
		this.op = op;
		this.listName = name;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Player getPlayer() {
		return this;
	}

	@Override
	public void setPlayerListName(String name) {
		listName = name;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[to " + name + "] " + message);
	}

	/** An op has every permission, anyone else none. */
	@Override
	public boolean hasPermission(String permission) {
		return op;
	}
}
