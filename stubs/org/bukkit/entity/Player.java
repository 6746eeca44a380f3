// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends Entity, CommandSender {
	String getDisplayName();
	void kickPlayer(String message);
	void setBanned(boolean banned);
	void setGameMode(GameMode mode);
	PlayerInventory getInventory();
	void setHealth(double health);
	void setFoodLevel(int value);
	boolean isFlying();
	void setFlySpeed(float value);
	void setWalkSpeed(float value);
	void setAllowFlight(boolean flight);
}
