// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
	boolean teleport(Entity destination);
	boolean teleport(Location location);
	World getWorld();
}
