// Stand-in of the server API: options of a file configuration (defaults are not kept apart here).
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	public FileConfigurationOptions copyDefaults(boolean value) {
		// Ignores the value, where Bukkit records it.
		return this;
	}
}
