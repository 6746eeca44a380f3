/*
 * Runs each scenario on a fresh StandInServer and captures everything it prints as one transcript,
 * which the assertions search for substrings or compare whole. A line starting with "/" is typed
 * by the console and "Name /cmd" by that player. Other lines are server actions such as join,
 * move, hurt or state, where state prints the player's fields for checking.
 */
package de.galretro.me;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;

import org.bukkit.StandInServer;
import org.junit.jupiter.api.Test;

// Drives the plug-in through the stand-in server's line input, as the start does.
class me_mainTest {

	/**
	 * Start of every message sent to Alex: the player prints "[Alex] " and the plug-in's tag
	 * follows.
	 */
	static final String ALEX = "[Alex] §8[§cMiniEssentials§8] ";

	/**
	 * System.out is swapped for a UTF-8 buffer so the § and umlaut text survives, and it is
	 * restored in finally even when the run throws.
	 */
	static String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			StandInServer.run(new BufferedReader(new StringReader(String.join("\n", lines))));
		} finally {
			System.setOut(old);
		}
		return out.toString("UTF-8");
	}

	static void has(String out, String... parts) {
		for (String part : parts)
			assertTrue(out.contains(part), () -> "missing " + part + " in\n" + out);
	}

	static String withBob(String... lines) throws Exception {
		String[] all = new String[lines.length + 2];
		all[0] = "join Alex";
		all[1] = "join Bob";
		System.arraycopy(lines, 0, all, 2, lines.length);
		return run(all);
	}

	@Test
	void loadsJoinBroadcastAndDisables() throws Exception {
		assertEquals("Erfolgreich geladen\n[broadcast] §8[§a+§8] §6Alex\nErfolgreich deaktiviert\n", run("join Alex"));
	}

	@Test
	void joinResetsSpeeds() throws Exception {
		// StandInServer keeps one player object per name across quit and join, so seeing 0.1 and
		// 0.2 again shows the plug-in resets the speeds on join.
		has(run("join Alex", "Alex /fly Alex", "takeoff Alex", "Alex /speed 5", "Alex /walkspeed 5", "quit Alex",
				"join Alex", "state Alex"), "flySpeed=0.1 walkSpeed=0.2");
	}

	@Test
	void quit() throws Exception {
		has(run("join Alex", "quit Alex"), "[broadcast] §8[§4-§8] §6Alex");
	}

	@Test
	void teleport() throws Exception {
		has(withBob("move Bob 10 70 -5", "Alex /tp Bob", "state Alex"), ALEX + "§8Du hast dich zu §4Bob §8teleportiert!",
				"location=10.0,70.0,-5.0");
	}

	@Test
	void kick() throws Exception {
		has(withBob("Alex /kick Bob", "state Bob"), "Bob was kicked: ", "Gekickt von: §fAlex", "[broadcast] §8[§4-§8] §6Bob",
				"Bob: online=false");
	}

	@Test
	void ban() throws Exception {
		has(withBob("Alex /ban Bob", "join Bob"), "Grund: §3HACKING", ALEX + "§8Du hast §4Bob §8erfolgreich gebannt!!",
				"Bob is banned and may not join");
	}

	@Test
	void ghost() throws Exception {
		has(withBob("Alex /ghost Bob", "state Bob"), "gamemode=SPECTATOR");
	}

	@Test
	void clearinv() throws Exception {
		has(withBob("give Bob dirt", "Alex /clearinv Bob", "state Bob"), "inventory=[]", "wurde gelöscht.");
	}

	@Test
	void heal() throws Exception {
		// hurt 5 leaves health 15.0 and food 15, so 20.0 and 20 prove /heal set both.
		has(withBob("hurt Bob 5", "Alex /heal Bob", "state Bob"), "health=20.0 food=20", "wurde geheilt.");
	}

	@Test
	void fly() throws Exception {
		// The first takeoff fails because allowFlight starts false; after /fly the second one sets
		// flying.
		String out = withBob("takeoff Bob", "Alex /fly Bob", "takeoff Bob", "state Bob");
		has(out, "Bob may not fly", "kann nun Fliegen.", "allowFlight=true flying=true");
	}

	@Test
	void speedAndFlyspeed() throws Exception {
		String out = run("join Alex", "Alex /fly Alex", "takeoff Alex", "Alex /speed 3", "state Alex", "Alex /flyspeed 10",
				"state Alex");
		// With limit -1, split yields one more part than there are matches, so this asserts the
		// reply to /speed 3 appears exactly once.
		assertEquals(1, out.split("Du Fly speed ist: §43", -1).length - 1);
		// Speeds are typed as 1 to 10 and stored divided by ten: 3 gives 0.3, 10 gives 1.0.
		has(out, "flySpeed=0.3", ALEX + "§8Du Fly speed ist: §410", "flySpeed=1.0");
	}

	@Test
	void walkspeed() throws Exception {
		has(run("join Alex", "Alex /walkspeed 4", "state Alex"), ALEX + "§8Du Walk speed ist: §44", "walkSpeed=0.4");
	}

	@Test
	void gamemode() throws Exception {
		has(run("join Alex", "Alex /gm 1", "state Alex", "Alex /gamemode"),
				ALEX + "§8Dein Gamemode wurde auf §4Kreativ §2gesetzt§2.", "gamemode=CREATIVE", ALEX + "§4Benutze: /gm <0/1/2/3>");
	}

	@Test
	void dayAndNight() throws Exception {
		// op is needed because a player passes permission checks only when op; the world time then
		// reads 800 and 20000.
		has(run("join Alex", "op Alex", "Alex /day", "state Alex", "Alex /night", "state Alex"),
				ALEX + "§8Sonnenschein §a=D", "time=800", ALEX + "§8Schwarz wie die Nacht §c=D", "time=20000");
	}

	@Test
	void broadcast() throws Exception {
		has(withBob("Alex /broadcast Hallo ihr alle"), "[broadcast] §8[§cBroadcast§8] §9Hallo ihr alle");
	}

	@Test
	void ping() throws Exception {
		has(run("join Alex", "Alex /ping"), ALEX + "§8Pong!");
	}

	@Test
	void todo() throws Exception {
		has(run("join Alex", "Alex /todo", "Alex /todo owner"), ALEX + "§4Benutze: /todo <plugin | info | owner",
				ALEX + "§6§lComing Soon");
	}

	@Test
	void version() throws Exception {
		has(run("join Alex", "Alex /version"), ALEX + "§4Version: 1.3");
	}

	@Test
	void info() throws Exception {
		has(run("join Alex", "Alex /info"), "[Alex]   §7Infos:", "[Alex]   §3Updates folgen....");
	}

	@Test
	void helpPages() throws Exception {
		String page1 = run("join Alex", "Alex /help");
		// Whole transcripts can be compared because each run starts from a fresh server.
		assertEquals(page1, run("join Alex", "Alex /help 1"));
		has(page1, "§e/tp <player>");
		has(run("join Alex", "Alex /help 2", "Alex /help 3", "Alex /help 4"), "(2/4)", "§e/ping", "(3/4)", "§e/walkspeed",
				"(4/4)", "§e/version");
	}

	@Test
	void afk() throws Exception {
		// While AFK the move is undone, so the location stays at the start 0,64,0; after the
		// second /afk the same move goes through.
		String out = run("join Alex", "Alex /afk", "move Alex 5 64 5", "state Alex", "Alex /afk", "move Alex 5 64 5",
				"state Alex");
		has(out, "[broadcast] §8Der Spieler §4Alex §8ist AFK.", "location=0.0,64.0,0.0",
				"[broadcast] §8Der Spieler §4Alex §8ist wieder da.", "location=5.0,64.0,5.0");
	}

	@Test
	void playerCommandsNeedOneOnlineTarget() throws Exception {
		String[] commands = { "teleport", "kick", "ban", "ghost", "clearinv", "heal", "fly" };
		for (String command : commands) {
			String out = run("join Alex", "Alex /" + command + " Nobody", "Alex /" + command + " Alex Bob");
			has(out, ALEX + "§4Ist nicht auf dem Server.", ALEX + "§4Zu viele / wenige Argumente.");
		}
	}

	@Test
	void refusedSendersAndArguments() throws Exception {
		// Alex is not op, so /day is refused; the nameless lines are typed by the console.
		String out = run("join Alex", "Alex /day", "/gamemode 1", "Alex /speed 5", "Alex /walkspeed 11", "Alex /broadcast",
				"/kick Alex", "/help", "/afk", "/todo", "/speed 5", "state Alex");
		has(out, ALEX + "§4No Permissions!", "\n§cFehler: Du bist kein Spieler\n", ALEX + "§4Benutze: /walkspeed <1 - 10>",
				ALEX + "§4Zu viele / wenige Argumente.", "online=true", "flySpeed=0.1 walkSpeed=0.2", "time=0");
		// Alex never takes off here, and no command may throw into the server's catch.
		assertFalse(out.contains("Fly speed") || out.contains("An internal error occurred"));
	}
}
