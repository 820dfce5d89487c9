// Stand-in for the Bukkit API: a plug-in as the server loads it, described by its jar's plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	private final File dataFolder;
	private final File configFile;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	/** Reads plugin.yml, so the data folder is known to the subclass's fields. */
	@SuppressWarnings("unchecked")
	protected JavaPlugin() {
		Map<String, Object> description = io(() -> FileConfiguration.read(resource("plugin.yml")));
		dataFolder = new File("plugins", (String) description.get("name"));
		configFile = new File(dataFolder, "config.yml");
		((Map<String, Map<String, String>>) description.get("commands")).forEach((name, command) -> commands.put(name, new PluginCommand(name, command.get("usage"))));
	}

	private static <T> T io(Callable<T> work) {
		try {
			return work.call();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private InputStream resource(String name) {
		return getClass().getClassLoader().getResourceAsStream(name);
	}

	public void onEnable() {
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/** Copies the jar's config.yml only when none is there. */
	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			dataFolder.mkdirs();
			io(() -> {
				try (InputStream in = resource("config.yml")) {
					return Files.copy(in, configFile.toPath());
				}
			});
		}
	}

	/** Loads config.yml once, with the jar's as its defaults. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = io(() -> new FileConfiguration(FileConfiguration.read(configFile.exists() ? new FileInputStream(configFile) : InputStream.nullInputStream()), FileConfiguration.read(resource("config.yml"))));
		}
		return config;
	}

	public void saveConfig() {
		io(() -> {
			getConfig().save(configFile);
			return null;
		});
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

}
