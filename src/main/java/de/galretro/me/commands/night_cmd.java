/*
 * Sets the world time to 20000 for players holding the night.use permission. Console senders and
 * players without the permission get an error message, and nothing changes.
 */
package de.galretro.me.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class night_cmd implements CommandExecutor {

	String prefix = "§8[§cMiniEssentials§8] ";

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (!(sender instanceof Player)) {
			System.out.println(prefix + "§4Error: Syntax error ...");
			return true;
		}
		Player p = (Player) sender;
		if (!p.hasPermission("night.use")) {
			p.sendMessage(prefix + "§4No Permissions!");
			return true;
		}
		p.sendMessage(prefix + "§8Schwarz wie die Nacht §c=D");
		// Only the sender's current world is changed; other worlds keep their time.
		p.getWorld().setTime(20000L);
		return true;
	}

}
