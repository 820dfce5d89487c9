// Stand-in for the Minecraft server: loads the plug-in named by plugin.yml, enables it, then reads
// lines "SENDER COMMAND ARGS..." and prints what each sender is sent. Program arguments name
// players who have played before; CONSOLE has every permission, players none.
package org.bukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.command.Sender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {

	public static void main(String[] args) throws Exception {
		for (String name : args) {
			Bukkit.join(name);
		}
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
		Map<String, Object> description = FileConfiguration.read(Console.class.getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		out.println(description.get("name") + " enabled. Type: SENDER COMMAND ARGS...");
		Sender console = new Sender("CONSOLE", true);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			if (words.length < 2) {
				continue;
			}
			Sender sender = words[0].equals("CONSOLE") ? console : Bukkit.join(words[0]);
			PluginCommand command = plugin.getCommand(words[1]);
			if (command == null) {
				out.println("Unknown command: " + words[1]);
				continue;
			}
			command.execute(sender, words[1], Arrays.copyOfRange(words, 2, words.length));
			for (String message : sender.messages) {
				out.println("[" + sender.getName() + "] " + message);
			}
			sender.messages.clear();
		}
	}

}
