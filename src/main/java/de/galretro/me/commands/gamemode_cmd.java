/*
 * Handles the gamemode command for players. With no argument it sends a usage hint. With exactly
 * one argument of "0" to "3" it sends a confirmation and switches the sender's game mode. Any
 * other input does nothing.
 */
package de.galretro.me.commands;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class gamemode_cmd implements CommandExecutor {

	String prefix = "§8[§cMiniEssentials§8] ";

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {


		// The command is handled only when its name matches "gamemode", ignoring case; true is
		// returned either way.
		if (cmd.getName().equalsIgnoreCase("gamemode")) {
			if (sender instanceof Player) {
				Player p = (Player) sender;
				if (args.length == 0) {
					p.sendMessage(prefix + "§4Benutze: /gm <0/1/2/3>");
				}

				if (args.length == 1) {

					// Matching is exact, so inputs such as "c", " 1" or two arguments get no
					// message and no change.
					if (args[0].equals("1")) {
						p.sendMessage(prefix + "§8Dein Gamemode wurde auf §4Kreativ §2gesetzt§2.");
						p.setGameMode(GameMode.CREATIVE);
					}
					if (args.length == 1 && args[0].equals("2")) {
						p.sendMessage(prefix + "§8Dein Gamemode wurde auf §4Abenteuer §2gesetzt§2.");
						p.setGameMode(GameMode.ADVENTURE);
					}
					if (args.length == 1 && args[0].equals("3")) {
						p.sendMessage(prefix + "§8Dein Gamemode wurde auf §4Zuschauer §2gesetzt§2.");
						p.setGameMode(GameMode.SPECTATOR);
					}
					if (args.length == 1 && args[0].equals("0")) {
						p.sendMessage(prefix + "§8Dein Gamemode wurde auf §4Überleben §2gesetzt§2.");
						p.setGameMode(GameMode.SURVIVAL);
					}
				}
			} else {
				System.out.println("§cFehler: Du bist kein Spieler");
			}
		}
		// Returning true stops Bukkit from showing the command's registered usage text.
		return true;
	}
}
