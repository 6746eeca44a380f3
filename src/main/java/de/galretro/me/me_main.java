/*
 * Plugin entry point: on enable it registers itself as an event listener and binds the command
 * executors. help and afk get no executor, so Bukkit routes them to this class's own onCommand. A
 * list of AFK player names ties three parts together. The afk command adds or removes a name, the
 * move handler pulls listed players back to where they stood, and the quit handler drops the name.
 * Joining players also have fly and walk speed reset to the game defaults.
 */
package de.galretro.me;

import de.galretro.me.commands.commands_cmd;
import de.galretro.me.commands.day_cmd;
import de.galretro.me.commands.gamemode_cmd;
import de.galretro.me.commands.night_cmd;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class me_main extends JavaPlugin implements Listener {

	String prefix = "§8[§cMiniEssentials§8] ";
	/**
	 * Title text placed in every help page header.
	 */
	String help = "MiniEssentials";

	/**
	 * getCommand returns null for a name not declared in the plugin description, so each name
	 * bound here must be declared there. Each commands_cmd is a new instance; they share no state
	 * beyond their own fields.
	 */
	public void onEnable() {

		System.out.println("Erfolgreich geladen");
		// Without this registration none of the @EventHandler methods below would be called.
		getServer().getPluginManager().registerEvents(this, this);

		getCommand("teleport").setExecutor(new commands_cmd());
		getCommand("kick").setExecutor(new commands_cmd());
		getCommand("ghost").setExecutor(new commands_cmd());
		getCommand("clearinv").setExecutor(new commands_cmd());
		getCommand("heal").setExecutor(new commands_cmd());
		getCommand("broadcast").setExecutor(new commands_cmd());
		getCommand("ping").setExecutor(new commands_cmd());
		getCommand("night").setExecutor(new night_cmd());
		getCommand("day").setExecutor(new day_cmd());
		getCommand("todo").setExecutor(new commands_cmd());
		getCommand("speed").setExecutor(new commands_cmd());
		getCommand("gamemode").setExecutor(new gamemode_cmd());
		getCommand("ban").setExecutor(new commands_cmd());
		getCommand("version").setExecutor(new commands_cmd());
		getCommand("info").setExecutor(new commands_cmd());
		getCommand("fly").setExecutor(new commands_cmd());
		getCommand("walkspeed").setExecutor(new commands_cmd());
	}

	public void onDisable() {
		System.out.println("Erfolgreich deaktiviert");
	}

	/**
	 * Resets fly speed to 0.1 and walk speed to 0.2, the game's defaults, so changes made with
	 * /speed or /walkspeed last only until the player rejoins.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {

		Player p = e.getPlayer();

		e.setJoinMessage("§8[§a+§8] §6" + p.getDisplayName());

		p.setFlySpeed(0.1F);
		p.setWalkSpeed(0.2F);
	}

	/**
	 * Removing the name on quit means a player who left while AFK is not frozen on return.
	 */
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();

		e.setQuitMessage("§8[§4-§8] §6" + p.getDisplayName());
		afks.remove(p.getName());
	}

	/**
	 * Keyed by player name, not UUID. The afk toggle adds a name only when it is absent, so each
	 * name appears at most once, and remove(Object) clears that single entry.
	 */
	List<String> afks = new ArrayList<String>();

	/**
	 * For console senders p stays null; both blocks below check for Player first.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = sender instanceof Player ? (Player) sender : null;
		if (sender instanceof Player) {

			if (cmd.getName().equalsIgnoreCase("help")) {

				// Page 1 is shown for no argument or "1". Pages 2 to 4 need exactly that digit,
				// and any other argument, such as "5", prints nothing.
				if (args.length == 0 || (args.length == 1 && args[0].equals("1"))) {

					p.sendMessage("§3}==============[ §f" + help + "(1/4) §3]=============={");
					p.sendMessage(" Plugin by SampleAuthor");
					p.sendMessage("§3}==============[ §f" + help + "(1/4) §3]=============={");
					p.sendMessage("");
					p.sendMessage("   §e/help <1 | 2 | 3 | 4> §7| §fHilfe");
					p.sendMessage("   §e/tp <player> §7| §fTeleportieren");
					p.sendMessage("   §e/kick <player> §7| §fKicken");
					p.sendMessage("   §e/ghost §7| §fGeist / Zuschauer");
					p.sendMessage("   §e/clearinv §7| §fInventar löschen");
					p.sendMessage("");
					p.sendMessage("§3}==============[ §f" + help + "(1/4) §3]=============={");
				}

				if (args.length == 1 && args[0].equals("2")) {

					p.sendMessage("§3}==============[ §f" + help + "(2/4) §3]=============={");
					p.sendMessage(" Plugin by SampleAuthor");
					p.sendMessage("§3}==============[ §f" + help + "(2/4) §3]=============={");
					p.sendMessage("");
					p.sendMessage("   §e/heal §7| §fHeilt dich");
					p.sendMessage("   §e/afk §7| §fAway from Keyboard");
					p.sendMessage("   §e/broadcast <msg> §7| §fRundfunk");
					p.sendMessage("   §e/ping §7| §fNone");
					p.sendMessage("   §e/day §7| §fTag");
					p.sendMessage("");
					p.sendMessage("§3}==============[ §f" + help + "(2/4) §3]=============={");
				}

				if (args.length == 1 && args[0].equals("3")) {

					p.sendMessage("§3}==============[ §f" + help + "(3/4) §3]=============={");
					p.sendMessage(" Plugin by SampleAuthor");
					p.sendMessage("§3}==============[ §f" + help + "(3/4) §3]=============={");
					p.sendMessage("");
					p.sendMessage("   §e/night §7| §fNacht");
					p.sendMessage("   §e/todo §7| §fWas noch zu machen ist");
					p.sendMessage("   §e/speed §7| §fGeschwindigkeit");
					p.sendMessage("   §e/flyspeed §7| §fFlieggeschwindigkeit");
					p.sendMessage("   §e/walkspeed §7| §fLaufgeschwindigkeit");
					p.sendMessage("");
					p.sendMessage("§3}==============[ §f" + help + "(3/4) §3]=============={");
				}

				if (args.length == 1 && args[0].equals("4")) {

					p.sendMessage("§3}==============[ §f" + help + "(4/4) §3]=============={");
					p.sendMessage(" Plugin by SampleAuthor");
					p.sendMessage("§3}==============[ §f" + help + "(4/4) §3]=============={");
					p.sendMessage("");
					p.sendMessage("   §e/fly §7| §fFliegen");
					p.sendMessage("   §e/gamemode <0 | 1 | 2 | 3> §7|§f Gamemode ändern");
					p.sendMessage("   §e/ban <player> §7| §fSperren");
					p.sendMessage("   §e/version §7| §fVersion");
					p.sendMessage("   §e/info §7| §fInfos über dem Plugin");
					p.sendMessage("");
					p.sendMessage("§3}==============[ §f" + help + "(4/4) §3]=============={");
				}
			}

		} else {
			Bukkit.getBukkitVersion();
		}

		// Toggles the sender's AFK state and tells the whole server which way it went; a second
		// /afk undoes the first.
		if ((sender instanceof Player) && cmd.getName().equalsIgnoreCase("afk")) {

			if (afks.contains(p.getName())) {
				afks.remove(p.getName());
				Bukkit.broadcastMessage("§8Der Spieler §4" + p.getName() + " §8ist wieder da.");
			} else if (!afks.contains(p.getName())) {
				afks.add(p.getName());
				Bukkit.broadcastMessage("§8Der Spieler §4" + p.getName() + " §8ist AFK.");
			}
		}

		return true;
	}

	/**
	 * Compares only the x, y and z coordinates. An AFK player can still turn their view, but any
	 * step is undone by teleporting them back to the start location.
	 */
	@EventHandler
	public void onMove(PlayerMoveEvent e) {

		Player p = e.getPlayer();
		Location from = e.getFrom();
		Location to = e.getTo();
		double fromx = from.getX();
		double fromy = from.getY();
		double fromz = from.getZ();
		double tox = to.getX();
		double toy = to.getY();
		double toz = to.getZ();

		// AFK players are held in place: any change of position is undone
		if (afks.contains(p.getName())) {
			// These six comparisons are true exactly when from and to differ on at least one axis;
			// a pure rotation keeps all three equal and passes.
			if (fromx > tox || fromy > toy || fromz > toz || fromx < tox || fromy < toy || fromz < toz) {

				p.teleport(from);
			}
		} else if (!afks.contains(p.getName())) {
			return;
		}

	}
}
