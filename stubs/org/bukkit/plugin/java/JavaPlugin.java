// Bukkit API stand-in.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin, CommandExecutor {
	public Server getServer() { return Bukkit.getServer(); }
	/**
	 * No lowercasing or owner check here, unlike Bukkit's getCommand.
	 */
	public PluginCommand getCommand(String name) { return getServer().getPluginCommand(name); }
	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
