// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
	static StandInServer server;

	public static Server getServer() { return server; }
	/**
	 * Exact, case-insensitive names only; Bukkit's getPlayer also matches a name prefix.
	 */
	public static Player getPlayer(String name) { return server.getPlayer(name); }
	public static int broadcastMessage(String message) { return server.broadcastMessage(message); }
	public static String getBukkitVersion() { return "stand-in"; }
}
