package net.minecraft.server;

/** Stand-in for the Minecraft server: a chat text, shared by every version's ChatComponentText. */
public class IChatBaseComponent {

	private final String text;

	public IChatBaseComponent(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
