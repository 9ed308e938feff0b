package net.minecraft.server.v1_8_R3;

import net.minecraft.server.IChatBaseComponent;

/** Stand-in for the v1_8_R3 server's chat text. */
public class ChatComponentText extends IChatBaseComponent {

	public ChatComponentText(String text) {
		super(text);
	}
}
