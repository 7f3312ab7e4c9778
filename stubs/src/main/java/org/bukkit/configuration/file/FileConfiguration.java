// Stand-in of the server API: a configuration kept in a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.configuration.Configuration;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends Configuration {
	public FileConfigurationOptions options() {
		return new FileConfigurationOptions();
	}

	public void save(File file) throws IOException {
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// Writes no missing parent folders, unlike Bukkit's save, which creates them first.
		Files.writeString(file.toPath(), new Yaml(o).dump(root));
	}
}
