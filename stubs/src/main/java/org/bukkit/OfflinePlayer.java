// Stand-in for the Bukkit API: a player who has played on the server.
package org.bukkit;

public interface OfflinePlayer {

	String getName();

}
