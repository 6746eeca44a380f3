// Bukkit server stand-in, not part of the plug-in: loads it from plugin.yml, plays the lines of README.md.
package org.bukkit;

import java.io.*;
import java.lang.reflect.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, CommandSender {
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, StandInPlayer> players = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final World world = t -> time = t;
	private long time;

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	public static void run(BufferedReader in) throws Exception {
		StandInServer server = Bukkit.server = new StandInServer();
		Map<String, Object> yml = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		((Map<String, Map<String, List<String>>>) yml.get("commands")).forEach((name, keys) -> {
			PluginCommand command = new PluginCommand(name, plugin);
			server.commands.put(name, command);
			if (keys != null && keys.get("aliases") != null)
				keys.get("aliases").forEach(alias -> server.commands.put(alias, command));
		});
		plugin.onEnable();
		for (String line; (line = in.readLine()) != null;) {
			try {
				if (!(line = line.trim()).isEmpty())
					server.play(line.split(" +"));
			} catch (RuntimeException e) {
				say("An internal error occurred");
			}
		}
		plugin.onDisable();
	}

	private static void say(String line) { System.out.println(line); }

	private void play(String[] w) {
		if (w[0].startsWith("/")) {
			command(this, w, 0);
			return;
		}
		boolean typed = w[1].startsWith("/");
		String name = w[typed ? 0 : 1];
		StandInPlayer p = players.computeIfAbsent(name.toLowerCase(), k -> new StandInPlayer(name));
		if (w[0].equals("join")) {
			if (p.banned) {
				say(name + " is banned and may not join");
			} else if (!p.online) {
				p.online = true;
				PlayerJoinEvent e = new PlayerJoinEvent(p, name + " joined the game");
				fire(e);
				broadcastMessage(e.getJoinMessage());
			}
		} else if (!p.online && !w[0].equals("state")) {
			say(name + " is not online");
		} else if (typed) {
			command(p, w, 1);
		} else switch (w[0]) {
		case "quit": p.quit(); break;
		case "op": p.op = true; break;
		case "move":
			Location to = new Location(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
			p.teleported = false;
			fire(new PlayerMoveEvent(p, p.location, to));
			if (!p.teleported)
				p.location = to;
			break;
		case "takeoff":
			if (p.allowFlight)
				p.flying = true;
			else
				say(name + " may not fly");
			break;
		case "hurt":
			int damage = Integer.parseInt(w[2]);
			p.health -= damage;
			p.food -= damage;
			break;
		case "give": p.inventory.add(w[2]); break;
		case "state":
			Location l = p.location;
			say(p.name + ": online=" + p.online + " location=" + l.getX() + "," + l.getY() + "," + l.getZ() + " gamemode="
					+ p.mode + " health=" + p.health + " food=" + p.food + " allowFlight=" + p.allowFlight + " flying="
					+ p.flying + " flySpeed=" + p.flySpeed + " walkSpeed=" + p.walkSpeed + " inventory=" + p.inventory
					+ " banned=" + p.banned + " op=" + p.op + " time=" + time);
			break;
		default: say("Unknown action");
		}
	}

	private void command(CommandSender sender, String[] w, int i) {
		String label = w[i].substring(1);
		PluginCommand command = commands.get(label.toLowerCase());
		if (command == null)
			say("Unknown command");
		else
			command.execute(sender, label, Arrays.copyOfRange(w, i + 1, w.length));
	}

	/**
	 * Calls handlers in listener order with no priorities, unlike Bukkit's event dispatch.
	 */
	private void fire(Object event) {
		try {
			for (Listener listener : listeners)
				for (Method m : listener.getClass().getMethods())
					if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event))
						m.invoke(listener, event);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public PluginManager getPluginManager() { return (listener, plugin) -> listeners.add(listener); }
	public PluginCommand getPluginCommand(String name) { return commands.get(name); }

	Player getPlayer(String name) {
		StandInPlayer p = players.get(name.toLowerCase());
		return p != null && p.online ? p : null;
	}
	/**
	 * Prints the text once as a [broadcast] line rather than sending it to each player.
	 */
	int broadcastMessage(String message) {
		say("[broadcast] " + message);
		return (int) players.values().stream().filter(p -> p.online).count();
	}

	public void sendMessage(String message) { say("[console] " + message); }
	public String getName() { return "console"; }
	public boolean hasPermission(String name) { return true; }

	private class StandInPlayer implements Player {
		final String name;
		final List<String> inventory = new ArrayList<>();
		Location location = new Location(0, 64, 0);
		GameMode mode = GameMode.SURVIVAL;
		double health = 20;
		int food = 20;
		float flySpeed = 0.1F, walkSpeed = 0.2F;
		boolean online, op, banned, allowFlight, flying, teleported;
		StandInPlayer(String name) { this.name = name; }

		void quit() {
			PlayerQuitEvent e = new PlayerQuitEvent(this, name + " left the game");
			fire(e);
			online = false;
			broadcastMessage(e.getQuitMessage());
		}

		public String getName() { return name; }
		public String getDisplayName() { return name; }
		public void sendMessage(String message) { say("[" + name + "] " + message); }
		/**
		 * Only op passes any check here; in Bukkit a permission's default can grant it to non-ops
		 * too.
		 */
		public boolean hasPermission(String permission) { return op; }
		public boolean teleport(Entity destination) { return teleport(((StandInPlayer) destination).location); }
		/**
		 * Fires no teleport event, unlike Bukkit.
		 */
		public boolean teleport(Location location) { this.location = location; return teleported = true; }
		public World getWorld() { return world; }

		/**
		 * Raises only the quit event; Bukkit fires a kick event first.
		 */
		public void kickPlayer(String message) { say(name + " was kicked: " + message); quit(); }
		public void setBanned(boolean banned) { this.banned = banned; }
		public void setGameMode(GameMode mode) { this.mode = mode; }
		public PlayerInventory getInventory() { return inventory::clear; }
		public void setHealth(double health) { this.health = health; }
		public void setFoodLevel(int food) { this.food = food; }
		public boolean isFlying() { return flying; }
		public void setFlySpeed(float value) { flySpeed = value; }
		public void setWalkSpeed(float value) { walkSpeed = value; }
		public void setAllowFlight(boolean flight) { allowFlight = flight; }
	}
}
