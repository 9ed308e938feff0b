package net.minecraft.server.v1_16_R1;

import net.minecraft.server.IChatBaseComponent;
import net.minecraft.server.PacketHeaderFooter;

/** Stand-in for the v1_16_R1 server's tab list packet, with its header and footer fields. */
public class PacketPlayOutPlayerListHeaderFooter extends PacketHeaderFooter {

	private IChatBaseComponent header;
	private IChatBaseComponent footer;

	public PacketPlayOutPlayerListHeaderFooter() {
		super("header", "footer");
	}
}
