// Stand-in for the Bukkit API: a config, or a section of it, reached by dotted paths such as
// "votes.Steve"; read from and written to YAML, as UTF-8, through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class FileConfiguration {

	private final Map<String, Object> map;
	private final Map<String, Object> defaults;

	public FileConfiguration(Map<String, Object> map, Map<String, Object> defaults) {
		this.map = map;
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

	public Object get(String path) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			return map.get(path);
		}
		FileConfiguration section = getConfigurationSection(path.substring(0, dot));
		return section == null ? null : section.get(path.substring(dot + 1));
	}

	/** null removes the key; missing sections on the way are made. */
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot >= 0) {
			String key = path.substring(0, dot);
			if (!(map.get(key) instanceof Map)) {
				map.put(key, new LinkedHashMap<String, Object>());
			}
			getConfigurationSection(key).set(path.substring(dot + 1), value);
		} else if (value == null) {
			map.remove(path);
		} else {
			map.put(path, value);
		}
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		return get(path) instanceof List<?> values ? values.stream().map(String::valueOf).toList() : List.of();
	}

	public boolean getBoolean(String path) {
		return get(path) instanceof Boolean value && value;
	}

	public int getInt(String path) {
		return get(path) instanceof Number value ? value.intValue() : 0;
	}

	public FileConfiguration getConfigurationSection(String path) {
		return get(path) instanceof Map<?, ?> section ? new FileConfiguration((Map<String, Object>) section, Map.of()) : null;
	}

	/** A copy of this section's own keys (deep ones are not asked for here). */
	public Set<String> getKeys(boolean deep) {
		return Set.copyOf(map.keySet());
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

	private static void copy(Map<String, Object> from, Map<String, Object> to) {
		from.forEach((key, value) -> {
			if (to.putIfAbsent(key, value) instanceof Map && value instanceof Map) {
				copy((Map<String, Object>) value, (Map<String, Object>) to.get(key));
			}
		});
	}

}
