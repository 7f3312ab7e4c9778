// Stand-in of the server API: reads a YAML file into a configuration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration c = new YamlConfiguration();
		try (Reader in = Files.newBufferedReader(file.toPath())) {
			if (new Yaml().load(in) instanceof Map<?, ?> m) {
				// A top level that is a list or scalar leaves this empty silently; Bukkit logs an
				// error.
				c.root = (Map<String, Object>) m;
			}
		} catch (IOException e) {
			System.out.println("Cannot load " + file + ": " + e);
		}
		return c;
	}
}
