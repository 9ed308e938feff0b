package org.spigotmc;

/** Stand-in for Spigot: its presence tells a Spigot server from plain CraftBukkit. */
public class SpigotConfig {
}
