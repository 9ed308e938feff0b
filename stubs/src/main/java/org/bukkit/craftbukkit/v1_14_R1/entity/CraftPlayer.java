package org.bukkit.craftbukkit.v1_14_R1.entity;

import org.bukkit.craftbukkit.entity.CraftPlayerBase;

/** Stand-in for the v1_14_R1 server's player. */
public class CraftPlayer extends CraftPlayerBase {

	public CraftPlayer(String name, boolean op) {
		super(name, op);
	}
}
