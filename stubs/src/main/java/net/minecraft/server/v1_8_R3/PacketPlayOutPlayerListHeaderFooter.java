package net.minecraft.server.v1_8_R3;

import net.minecraft.server.IChatBaseComponent;
import net.minecraft.server.PacketHeaderFooter;

/** Stand-in for the v1_8_R3 server's tab list packet, with its header and footer fields. */
public class PacketPlayOutPlayerListHeaderFooter extends PacketHeaderFooter {

	private IChatBaseComponent a;
	private IChatBaseComponent b;

	public PacketPlayOutPlayerListHeaderFooter() {
		super("a", "b");
	}
}
