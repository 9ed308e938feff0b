package net.minecraft.server.v1_9_R2;

import net.minecraft.server.IChatBaseComponent;
import net.minecraft.server.PacketHeaderFooter;

/** Stand-in for the v1_9_R2 server's tab list packet, with its header and footer fields. */
public class PacketPlayOutPlayerListHeaderFooter extends PacketHeaderFooter {

	private IChatBaseComponent a;
	private IChatBaseComponent b;

	public PacketPlayOutPlayerListHeaderFooter() {
		super("a", "b");
	}
}
