package org.bukkit.craftbukkit.v1_13_R2.entity;

import org.bukkit.craftbukkit.entity.CraftPlayerBase;

/** Stand-in for the v1_13_R2 server's player. */
public class CraftPlayer extends CraftPlayerBase {

	public CraftPlayer(String name, boolean op) {
		super(name, op);
	}
}
