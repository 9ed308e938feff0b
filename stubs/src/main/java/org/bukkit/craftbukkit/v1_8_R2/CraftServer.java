/*
 * Creates each player as a v1_8_R2 CraftPlayer.
 */
package org.bukkit.craftbukkit.v1_8_R2;

import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_8_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

/** Stand-in for the v1_8_R2 server. */
public class CraftServer extends Server {

	@Override
	protected Player newPlayer(String name, boolean op) {
		return new CraftPlayer(name, op);
	}
}
