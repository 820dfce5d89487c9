// Stand-in for the Bukkit API: the server's players.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.command.Sender;

public final class Bukkit {

	private static final Map<String, Sender> players = new LinkedHashMap<>();

	/** Who has played here under that name in any letter case, else one with the name given. */
	public static OfflinePlayer getOfflinePlayer(String name) {
		return players.getOrDefault(name.toLowerCase(Locale.ROOT), new Sender(name, false));
	}

	public static OfflinePlayer[] getOfflinePlayers() {
		return players.values().toArray(new OfflinePlayer[0]);
	}

	/** A player joins; one who has played before keeps the name as first spelt. */
	public static Sender join(String name) {
		return players.computeIfAbsent(name.toLowerCase(Locale.ROOT), key -> new Sender(name, false));
	}

}
