/*
 * Runs the plug-in as the stub server would: each test deletes config.yml, empties the static map
 * in VotesDelete, enables a fresh VotesMain and sends /vote lines through send, which returns only
 * what that one command told the sender. stored reloads config.yml from disk as a restart would.
 * Players joined through the stub Bukkit stay known across tests, since its map is static and
 * never cleared here.
 */
package ru.norvinex.bl.votes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Sender;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each job as the server runs it: VotesMain enabled, /vote sent through its command. */
class VotesTest {

	static final File CONFIG = new File("plugins/Votes/config.yml");
	static final String USAGE = "/vote [help|add|for <игрок>|del|list|deletevote]";
	static final String LIST = "§aСписок избираемых: ";
	static final String VOTED = "§aВы проголосовали за игрока §eAlex§a!";

	VotesMain plugin;

	/** A first start: no config.yml, an empty list cache. */
	@BeforeEach
	void enable() throws Exception {
		CONFIG.delete();
		// The field is static (it is read with get(null)), so a list built in one test would
		// otherwise carry into the next.
		Field votes = VotesDelete.class.getDeclaredField("votes");
		votes.setAccessible(true);
		((Map<?, ?>) votes.get(null)).clear();
		plugin = new VotesMain();
		plugin.onEnable();
	}

	List<String> send(String name, String line) {
		// The console is an operator, and Bukkit.join returns the same Sender for a name in any
		// letter case, so that sender's earlier messages are cleared first.
		Sender sender = name.equals("CONSOLE") ? new Sender(name, true) : Bukkit.join(name);
		sender.messages.clear();
		// Splitting an empty line gives one empty argument, not none, so it is special-cased.
		plugin.getCommand("vote").execute(sender, "vote", line.isEmpty() ? new String[0] : line.split(" "));
		return sender.messages;
	}

	/** What a restarted server reads. */
	FileConfiguration stored() {
		// A new plug-in rereads config.yml from disk, so only values that were saved show here.
		return new VotesMain().getConfig();
	}

	@Test
	void enableKeepsAnExistingConfig() throws Exception {
		assertTrue(Files.readString(CONFIG.toPath()).contains("votes: {}"));
		Files.writeString(CONFIG.toPath(), "votes:\n  Steve: 3\n");
		new VotesMain().onEnable();
		// Byte-for-byte equality means enabling again neither recopied nor rewrote the file.
		assertEquals("votes:\n  Steve: 3\n", Files.readString(CONFIG.toPath()));
	}

	@Test
	void helpAndUsage() {
		List<String> help = plugin.getConfig().getStringList("messages.help").stream().map(line -> line.replace('&', '§')).toList();
		assertEquals(help, send("Steve", ""));
		assertEquals(help, send("Steve", "HELP"));
		assertEquals(List.of(USAGE), send("Steve", "vote"));
	}

	@Test
	void addOnce() {
		assertEquals(List.of("§aВы успешно выставили свою кандидатуру!"), send("Steve", "add"));
		assertEquals(List.of("§cВы уже выставили свою кандидатуру"), send("Steve", "add"));
		// A candidacy is stored as zero votes.
		assertEquals(0, stored().get("votes.Steve"));
	}

	@Test
	void forCountsOnceForCandidates() {
		send("Alex", "add");
		// The lowercase name still finds Alex, and the reply uses the spelling Alex joined with.
		assertEquals(List.of(VOTED), send("Steve", "for alex"));
		assertEquals(List.of("§cВы уже голосовали за кандидата"), send("Steve", "for Alex"));
		assertEquals(1, stored().getInt("votes.Alex"));
		assertEquals(List.of("§cДанный игрок не подавал свою кандидатуру!"), send("Bob", "for Steve"));
		assertEquals(List.of(USAGE), send("Bob", "for"));
	}

	@Test
	void delLeavesTheList() {
		assertEquals(List.of("§cУ Вас нет кандидатуры!"), send("Alex", "del"));
		send("Alex", "add");
		send("Steve", "add");
		send("Bob", "for Steve");
		// Sorted by votes, and a candidate with none is listed without a count; listing before the
		// del shows that a later list drops the removed entry.
		assertEquals(List.of(LIST, "§e1. Steve §f- §61 голос", "§e2. Alex"), send("Steve", "list"));
		assertEquals(List.of("§aВы успешно удалили свою кандидатуру!"), send("Alex", "del"));
		assertEquals(List.of(LIST, "§e1. Steve §f- §61 голос"), send("Steve", "list"));
	}

	@Test
	void listTenByCount() {
		for (int count = 0; count <= 10; count++) {
			Bukkit.join("P" + count);
			// Set in memory only, never saved, so list has to read the live config.
			plugin.getConfig().set("votes.P" + count, count);
		}
		List<String> list = send("Steve", "list");
		// A header and ten entries, so P0, with the fewest votes, is left out; rank 7 is P4,
		// counting down from P10.
		assertEquals(11, list.size());
		assertEquals("§e1. P10 §f- §610 голосов", list.get(1));
		assertEquals("§e7. P4 §f- §64 голоса", list.get(7));
		assertEquals("§e10. P1 §f- §61 голос", list.get(10));
	}

	@Test
	void deletevoteNeedsPermission() {
		send("Alex", "add");
		send("Steve", "for Alex");
		// Builds any cached list, so the empty list after deletevote shows the list was dropped.
		send("Steve", "list");
		assertEquals(List.of("§cУ Вас нет прав на выполнение данной команды!"), send("Steve", "deletevote"));
		assertEquals(List.of("§aВсе кандидатуры и голоса удалены!"), send("CONSOLE", "deletevote"));
		assertEquals(Map.of(), stored().get("votes"));
		assertEquals(List.of(LIST), send("Steve", "list"));
		send("Alex", "add");
		// This vote succeeding shows that deletevote also forgot who had voted.
		assertEquals(List.of(VOTED), send("Steve", "for Alex"));
	}

}
