// Stand-in for the maker's library: a YAML file, copied from the owner's resource when missing, with defaults written back.
package ru.calmelia.api.ejcore.yaml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class EJConf {

	private final File file;
	private Map<String, Object> data;

	public EJConf(String path, JavaPlugin owner) {
		file = new File(path);
		try {
			file.getParentFile().mkdirs();
			if (!file.exists())
				try (InputStream resource = owner.getResource(file.getName())) {
					Files.copy(resource, file.toPath());
				}
			try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				data = new Yaml().load(in);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		if (data == null)
			data = new LinkedHashMap<>();
		loadConfig();
	}

	public abstract void loadConfig();

	@SuppressWarnings("unchecked")
	private Object get(String path, Object def, boolean save) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = data;
		for (int i = 0; i < keys.length - 1 && section != null; i++)
			section = (Map<String, Object>) (save ? section.computeIfAbsent(keys[i], k -> new LinkedHashMap<>()) : section.get(keys[i]));
		Object value = section == null ? null : section.get(keys[keys.length - 1]);
		if (value != null || !save)
			return value == null ? def : value;
		section.put(keys[keys.length - 1], def);
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(data, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return def;
	}

	public int getInt(String path, int def, boolean save) {
		return ((Number) get(path, def, save)).intValue();
	}

	public boolean getBoolean(String path, boolean def, boolean save) {
		return (Boolean) get(path, def, save);
	}

	public String getString(String path, String def, boolean save) {
		return Objects.toString(get(path, def, save), null);
	}

	public String getString(String path) {
		return getString(path, null, false);
	}
}
