// Stand-in for the Bukkit API: a config read from and written to YAML, as UTF-8, through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {

	private final Map<String, Object> defaults;

	public FileConfiguration(Map<String, Object> values, Map<String, Object> defaults) {
		super(values);
		this.defaults = defaults;
	}

	/** Reads YAML and closes the stream; empty YAML gives an empty map. */
	public static Map<String, Object> read(InputStream in) throws IOException {
		try (in) {
			Map<String, Object> values = new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
			return values == null ? new LinkedHashMap<>() : values;
		}
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(map, out);
		}
	}

	public Options options() {
		return new Options();
	}

	public class Options {

		/** true copies into the config each default that it lacks. */
		public void copyDefaults(boolean value) {
			if (value) {
				copy(defaults, map);
			}
		}

	}

	@SuppressWarnings("unchecked")
	private static void copy(Map<String, Object> from, Map<String, Object> to) {
		from.forEach((key, value) -> {
			if (to.putIfAbsent(key, value) instanceof Map && value instanceof Map) {
				copy((Map<String, Object>) value, (Map<String, Object>) to.get(key));
			}
		});
	}

}
