/*
 * Creates each player as a v1_15_R1 CraftPlayer.
 */
package org.bukkit.craftbukkit.v1_15_R1;

import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

/** Stand-in for the v1_15_R1 server. */
public class CraftServer extends Server {

	@Override
	protected Player newPlayer(String name, boolean op) {
		return new CraftPlayer(name, op);
	}
}
