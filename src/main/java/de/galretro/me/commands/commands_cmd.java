/*
 * Runs many player-only server commands from one executor, choosing the branch by comparing the
 * command's name against each supported name in turn. Every branch is a separate if rather than an
 * else-if, but at most one name can match, so one branch runs per call. Most branches take one
 * player name, look up an online player through Bukkit.getPlayer and act on that target. They
 * reply to the sender with the shared prefix. Console senders pass none of the Player checks and
 * get no reply.
 */
package de.galretro.me.commands;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class commands_cmd implements CommandExecutor, Listener {
	/**
	 * Put in front of nearly every reply and kick message so they all carry the same coloured
	 * plugin tag.
	 */
	String prefix = "§8[§cMiniEssentials§8] ";
	/**
	 * Used only by the broadcast branch, as the start of the server-wide message.
	 */
	String bc = "§8[§cBroadcast§8] §9";

	/**
	 * The plugin binds a separate instance to each command name, so cmd.getName() is what selects
	 * the branch. The label and aliases play no part.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Null for console senders; every branch repeats the instanceof test before touching p, so
		// p is never dereferenced while null.
		Player p = sender instanceof Player ? (Player) sender : null;

		// Needs exactly one argument; zero or two or more both give the same "too many / too few"
		// reply.
		if ((sender instanceof Player) && (cmd.getName().equalsIgnoreCase("teleport"))) {
			if (args.length == 1) {
				String Name = args[0];
				// A null result means no online player matched the name. The lookup is then
				// repeated to get the target.
				if (Bukkit.getPlayer(Name) != null) {
					Player target = Bukkit.getPlayer(Name);
					// Moves the sender to the target's current location; the target is not moved.
					p.teleport(target);
					p.sendMessage(prefix + "§8Du hast dich zu §4" + target.getDisplayName() + " §8teleportiert!");
				} else {
					p.sendMessage(prefix + "§4Ist nicht auf dem Server.");
				}
			} else {
				p.sendMessage(prefix + "§4Zu viele / wenige Argumente.");
			}
		}

		// Answers only with no arguments; any argument makes the command silently do nothing.
		if ((sender instanceof Player) && (cmd.getName().equalsIgnoreCase("version")) && (args.length == 0)) {

			p.sendMessage(prefix + "§4Version: 1.3");

		}

		// Prints a fixed framed text block, again only when no arguments are given.
		if ((sender instanceof Player) && (cmd.getName().equalsIgnoreCase("info")) && (args.length == 0)) {

			p.sendMessage("§4}============§8[ " + prefix + "§8]§4============{");
			p.sendMessage("");
			p.sendMessage("  §7Infos:");
			p.sendMessage("    §2Dieses Plugin hat SampleAuthor, ein Deutscher");
			p.sendMessage("    §2Plugin schreiber. Ich bin erst 15 und würde");
			p.sendMessage("    §2mich auf Kritik freuen und was ich verbessern");
			p.sendMessage("    §2könnte. Falls noch irgentwelche Fragen sind.");
			p.sendMessage("  §3[URL][/URL]LINK: §6Coming Soon");
			p.sendMessage("");
			p.sendMessage("    §2Wünsche euch weiter hin viel Spaß mit dem");
			p.sendMessage("    §2Plugin.");
			p.sendMessage("");
			p.sendMessage("  §3Updates folgen....");
			p.sendMessage("");
			p.sendMessage("§4}============§8[ " + prefix + "§8]§4============{");
		}

		// The target is kicked first with a fixed reason and then flagged as banned. The flag is
		// what stops a later rejoin.
		if ((sender instanceof Player) && (cmd.getName().equalsIgnoreCase("ban"))) {
			if (args.length == 1) {
				String Name = args[0];
				if (Bukkit.getPlayer(Name) != null) {
					Player target = Bukkit.getPlayer(Name);
					target.kickPlayer(prefix + "\n§4Du wurdest vom Server ausgeschlossen!\n" + "\n§4Grund: §3HACKING");
					target.setBanned(true);
					p.sendMessage(prefix + "§8Du hast §4" + target.getDisplayName() + " §8erfolgreich gebannt!!");
				} else {
					p.sendMessage(prefix + "§4Ist nicht auf dem Server.");
				}
			} else {
				p.sendMessage(prefix + "§4Zu viele / wenige Argumente.");
			}

		}

		// The kick screen names the sender by account name, while the confirmation uses the
		// target's display name.
		if ((sender instanceof Player) && (cmd.getName().equalsIgnoreCase("kick"))) {
			if (args.length == 1) {
				String Name = args[0];
				if (Bukkit.getPlayer(Name) != null) {
					Player target = Bukkit.getPlayer(Name);
					String kick = prefix + "\n" + "§cDu wurdest vom Server geworfen!\n" + "\n§4Gekickt von: §f"
							+ p.getName() + "\n" + prefix;
					target.kickPlayer(kick);
					p.sendMessage(prefix + "§8Du hast §4" + target.getDisplayName() + " §8vom Server geworfen!");
				} else {
					p.sendMessage(prefix + "§4Ist nicht auf dem Server.");
				}
			} else {
				p.sendMessage(prefix + "§4Zu viele / wenige Argumente.");
			}
		}

		// Switches the target, who may be the sender, to spectator mode.
		if ((sender instanceof Player) && (cmd.getName().equalsIgnoreCase("ghost"))) {
			if (args.length == 1) {
				String Name = args[0];
				if (Bukkit.getPlayer(Name) != null) {
					Player target = Bukkit.getPlayer(Name);
					target.setGameMode(GameMode.SPECTATOR);
					sender.sendMessage(prefix + "§8Der Spieler §4" + target.getName() + " §8ist nun ein Zuschauer.");
				} else {
					p.sendMessage(prefix + "§4Ist nicht auf dem Server.");
				}
			} else {
				p.sendMessage(prefix + "§4Zu viele / wenige Argumente.");
			}
		}

		// Empties the target's inventory; the confirmation goes through sender, which is the same
		// object as p here.
		if ((sender instanceof Player) && (cmd.getName().equalsIgnoreCase("clearinv"))) {
			if (args.length == 1) {
				String Name = args[0];
				if (Bukkit.getPlayer(Name) != null) {
					Player target = Bukkit.getPlayer(Name);
					target.getInventory().clear();
					sender.sendMessage(
							prefix + "§8Das Spieler Inventar von §4" + target.getName() + " §8wurde gelöscht.");
				} else {
					p.sendMessage(prefix + "§4Ist nicht auf dem Server.");
				}
			} else {
				p.sendMessage(prefix + "§4Zu viele / wenige Argumente.");
			}
		}

		// Sets health to 20.0 and food to 20, the game's default maxima, in one step.
		if ((sender instanceof Player) && (cmd.getName().equalsIgnoreCase("heal"))) {
			if (args.length == 1) {
				String Name = args[0];
				if (Bukkit.getPlayer(Name) != null) {
					Player target = Bukkit.getPlayer(Name);
					target.setHealth(20.0D);
					target.setFoodLevel(20);
					p.sendMessage(prefix + "§8Der Spieler §4" + target.getName() + " §8wurde geheilt.");
				} else {
					p.sendMessage(prefix + "§4Ist nicht auf dem Server.");
				}
			} else {
				p.sendMessage(prefix + "§4Zu viele / wenige Argumente.");
			}
		}

		// With no arguments it prints usage. The three subcommands are matched case-sensitively
		// and all give the same placeholder. Any other word, or two or more arguments, gets no
		// reply.
		if ((sender instanceof Player) && (cmd.getName().equalsIgnoreCase("todo"))) {
			if (args.length == 0) {
				p.sendMessage(prefix + "§4Benutze: /todo <plugin | info | owner");
			}

			if (args.length == 1 && args[0].equals("plugin")) {
				p.sendMessage(prefix + "§6§lComing Soon");
			}
			if (args.length == 1 && args[0].equals("info")) {
				p.sendMessage(prefix + "§6§lComing Soon");
			}
			if (args.length == 1 && args[0].equals("owner")) {
				p.sendMessage(prefix + "§6§lComing Soon");
			}

		}

		// Short-circuiting makes isFlying run only after the Player check. A sender who is not
		// flying at that moment gets no reply at all, not even the usage line.
		if ((sender instanceof Player) && p.isFlying() && cmd.getName().equalsIgnoreCase("speed")) {

			if (args.length == 0) {
				p.sendMessage(prefix + "§4Benutze: /speed <1 - 10>");
			}

			// Each text value N from "1" to "10" sets fly speed N/10, e.g. "3" gives 0.3F and "10"
			// gives 1.0F. Anything else, such as "0" or "11", matches no branch and is ignored
			// silently.
			if (args.length == 1) {

				if (args[0].equals("1")) {
					p.setFlySpeed(0.1F);
					p.sendMessage(prefix + "§8Du Fly speed ist: §41");
				}
				if (args[0].equals("2")) {
					p.setFlySpeed(0.2F);
					p.sendMessage(prefix + "§8Du Fly speed ist: §42");
				}

				if (args[0].equals("3")) {
					p.setFlySpeed(0.3F);
					p.sendMessage(prefix + "§8Du Fly speed ist: §43");
				}

				if (args[0].equals("4")) {
					p.setFlySpeed(0.4F);
					p.sendMessage(prefix + "§8Du Fly speed ist: §44");
				}

				if (args[0].equals("5")) {
					p.setFlySpeed(0.5F);
					p.sendMessage(prefix + "§8Du Fly speed ist: §45");
				}

				if (args[0].equals("6")) {
					p.setFlySpeed(0.6F);
					p.sendMessage(prefix + "§8Du Fly speed ist: §46");
				}

				if (args[0].equals("7")) {
					p.setFlySpeed(0.7F);
					p.sendMessage(prefix + "§8Du Fly speed ist: §47");
				}

				if (args[0].equals("8")) {
					p.setFlySpeed(0.8F);
					p.sendMessage(prefix + "§8Du Fly speed ist: §48");
				}

				if (args[0].equals("9")) {
					p.setFlySpeed(0.9F);
					p.sendMessage(prefix + "§8Du Fly speed ist: §49");
				}

				if (args[0].equals("10")) {
					p.setFlySpeed(1.0F);
					p.sendMessage(prefix + "§8Du Fly speed ist: §410");
				}
			}

		}

		if ((sender instanceof Player) && (cmd.getName().equalsIgnoreCase("walkspeed"))) {
			// String.matches must cover the whole argument, so only "1" to "9" or "10" pass; "0",
			// "11", "05" and "abc" fall through to the usage line. Dividing by 10F keeps the
			// fraction, so "7" becomes 0.7F.
			if (args.length == 1 && args[0].matches("[1-9]|10")) {
				p.setWalkSpeed(Integer.parseInt(args[0]) / 10F);
				p.sendMessage(prefix + "§8Du Walk speed ist: §4" + args[0]);
			} else {
				p.sendMessage(prefix + "§4Benutze: /walkspeed <1 - 10>");
			}
		}

		// All arguments are joined with single spaces, so "/broadcast hello  world" sends "hello
		// world" to every online player.
		if ((sender instanceof Player) && (cmd.getName().equalsIgnoreCase("broadcast"))) {
			if (args.length >= 1) {
				Bukkit.broadcastMessage(bc + String.join(" ", args));
			} else {
				p.sendMessage(prefix + "§4Zu viele / wenige Argumente.");
			}
		}

		// Replies the same way whatever arguments are given.
		if ((sender instanceof Player) && (cmd.getName().equalsIgnoreCase("ping"))) {
			p.sendMessage(prefix + "§8Pong!");
		}

		// Only permits flight for the target; it does not start flying or change their game mode.
		if ((sender instanceof Player) && (cmd.getName().equalsIgnoreCase("fly"))) {
			if (args.length == 1) {
				String Name = args[0];
				if (Bukkit.getPlayer(Name) != null) {
					Player target = Bukkit.getPlayer(Name);
					target.setAllowFlight(true);
					sender.sendMessage(prefix + "§8Der Spieler §4" + target.getName() + " §8kann nun Fliegen.");
				} else {
					p.sendMessage(prefix + "§4Ist nicht auf dem Server.");
				}
			} else {
				p.sendMessage(prefix + "§4Zu viele / wenige Argumente.");
			}
		}

		// Returning true in every case keeps Bukkit from printing the command's usage text, so
		// each branch's own error messages are the only feedback.
		return true;
	}
}
