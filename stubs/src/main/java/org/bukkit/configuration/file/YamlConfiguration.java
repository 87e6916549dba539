// Part of the stand-in for the Minecraft server (stubs/, see README): not the real API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.FileOutputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A configuration held as nested maps; a path is split on dots, empty parts skipped. */
public class YamlConfiguration {

	private final Map<String, Object> root = new LinkedHashMap<>();

	/** A missing or unreadable file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration cfg = new YamlConfiguration();
		if (file.exists()) {
			try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
				Map<String, Object> map = new Yaml().load(in);
				if (map != null) {
					cfg.root.putAll(map);
				}
			} catch (IOException | RuntimeException e) {
				e.printStackTrace();
			}
		}
		return cfg;
	}

	private static List<String> keys(String path) {
		List<String> keys = new ArrayList<>();
		for (String key : path.split("\\.")) {
			if (!key.isEmpty()) {
				keys.add(key);
			}
		}
		return keys;
	}

	/**
	 * A path that names a section gives the raw nested Map here, where Bukkit gives a
	 * ConfigurationSection.
	 */
	public Object get(String path) {
		Object value = root;
		for (String key : keys(path)) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		List<String> keys = keys(path);
		Map<String, Object> map = root;
		for (String key : keys.subList(0, keys.size() - 1)) {
			Object child = map.get(key);
			if (!(child instanceof Map)) {
				child = new LinkedHashMap<String, Object>();
				map.put(key, child);
			}
			map = (Map<String, Object>) child;
		}
		// A null value stays in the map as a key holding null and is saved that way, where Bukkit
		// removes the key.
		map.put(keys.get(keys.size() - 1), value);
	}

	public void save(File file) throws IOException {
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(root, out);
		}
	}
}
