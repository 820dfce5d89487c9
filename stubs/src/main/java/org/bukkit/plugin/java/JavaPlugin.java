// Stand-in for the Bukkit API: a plug-in as the server loads it, described by its jar's plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	private final File dataFolder;
	private final File configFile;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	/** Reads plugin.yml first, so the data folder, plugins/NAME, is known to the subclass's fields. */
	@SuppressWarnings("unchecked")
	protected JavaPlugin() {
		Map<String, Object> description = FileConfiguration.read(resource("plugin.yml"));
		dataFolder = new File("plugins", (String) description.get("name"));
		configFile = new File(dataFolder, "config.yml");
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
		declared.forEach((name, command) -> commands.put(name, new PluginCommand(name, command == null ? null : (String) command.get("usage"))));
	}

	private InputStream resource(String name) {
		return getClass().getClassLoader().getResourceAsStream(name);
	}

	public void onEnable() {
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/** Copies the jar's config.yml into the data folder only when none is there. */
	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			dataFolder.mkdirs();
			try (InputStream in = resource("config.yml")) {
				Files.copy(in, configFile.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	/** Loads the data folder's config.yml once and keeps it, with the jar's as its defaults. */
	public FileConfiguration getConfig() {
		if (config == null) {
			try (InputStream in = configFile.exists() ? new FileInputStream(configFile) : InputStream.nullInputStream(); InputStream defaults = resource("config.yml")) {
				config = new FileConfiguration(FileConfiguration.read(in), FileConfiguration.read(defaults));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The command that plugin.yml declares under that name, the same each time; null if none. */
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

}
