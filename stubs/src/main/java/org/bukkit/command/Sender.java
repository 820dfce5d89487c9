// Stand-in for the server: a player or the console; keeps the messages it is sent.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.OfflinePlayer;

public class Sender implements CommandSender, OfflinePlayer {

	public final List<String> messages = new ArrayList<>();
	private final String name;
	private final boolean op;

	public Sender(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public void sendMessage(String message) {
		messages.add(message);
	}

	public String getName() {
		return name;
	}

	/** An operator has every permission, others none. */
	public boolean hasPermission(String name) {
		return op;
	}

}
