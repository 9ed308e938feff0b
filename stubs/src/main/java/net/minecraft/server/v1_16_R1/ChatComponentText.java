package net.minecraft.server.v1_16_R1;

import net.minecraft.server.IChatBaseComponent;

/** Stand-in for the v1_16_R1 server's chat text. */
public class ChatComponentText extends IChatBaseComponent {

	public ChatComponentText(String text) {
		super(text);
	}
}
