package net.minecraft.server;

import java.lang.reflect.Field;

/**
 * Stand-in for the Minecraft server, shared by every version's
 * PacketPlayOutPlayerListHeaderFooter: each declares its two text fields under that version's
 * names, and this reads them.
 */
public abstract class PacketHeaderFooter {

	final String headerField;
	final String footerField;

	protected PacketHeaderFooter(String headerField, String footerField) {
		this.headerField = headerField;
		this.footerField = footerField;
	}

	String text(String name) {
		try {
			Field field = getClass().getDeclaredField(name);
			field.setAccessible(true);
			Object component = field.get(this);
			return component == null ? null : component.toString();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
