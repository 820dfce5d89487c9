// Stand-in for the Minecraft server: enables the plug-in that plugin.yml names, runs the lines
// "SENDER COMMAND ARGS..." it reads and prints what the sender is sent. Arguments name players.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.command.PluginCommand;
import org.bukkit.command.Sender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {

	public static void main(String[] args) throws Exception {
		Arrays.stream(args).forEach(Bukkit::join);
		String main = (String) FileConfiguration.read(Console.class.getClassLoader().getResourceAsStream("plugin.yml")).get("main");
		JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		Sender console = new Sender("CONSOLE", true);
		PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			PluginCommand command = words.length > 1 ? plugin.getCommand(words[1]) : null;
			if (command == null) {
				out.println("Unknown command. Type: SENDER COMMAND ARGS...");
				continue;
			}
			Sender sender = words[0].equals("CONSOLE") ? console : Bukkit.join(words[0]);
			command.execute(sender, words[1], Arrays.copyOfRange(words, 2, words.length));
			// Messages are printed only after the command returns, each tagged with the sender's
			// name, whereas a real server delivers each message to its receiver as it is sent.
			sender.messages.forEach(message -> out.println("[" + sender.getName() + "] " + message));
			sender.messages.clear();
		}
	}

}
