// Stand-in of the server API: values under dotted paths over nested sections.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Configuration {
	protected Map<String, Object> root = new LinkedHashMap<>();

	public Object get(String path) {
		Object o = root;
		for (String key : path.split("\\.")) {
			o = o instanceof Map<?, ?> m ? m.get(key) : null;
		}
		return o;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> m = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(m.get(keys[i]) instanceof Map)) {
				m.put(keys[i], new LinkedHashMap<String, Object>());
			}
			m = (Map<String, Object>) m.get(keys[i]);
		}
		m.put(keys[keys.length - 1], value);
	}

	public String getString(String path) {
		Object o = get(path);
		return o == null ? null : o.toString();
	}

	public int getInt(String path) {
		return get(path) instanceof Number n ? n.intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> l) {
			// Every item becomes text, even null or a map; Bukkit keeps only strings and primitive
			// wrappers.
			l.forEach(o -> list.add(String.valueOf(o)));
		}
		return list;
	}
}
