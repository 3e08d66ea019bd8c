// Stand-in for the server API: a plugin's settings, read from YAML over the jar's defaults.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FileConfiguration {
    private final Object values;
    private final Object defaults;

    /**
     * Bukkit's FileConfiguration is abstract and starts empty; this stub is built from already
     * parsed YAML trees.
     */
    public FileConfiguration(Object values, Object defaults) {
        this.values = values;
        this.defaults = defaults;
    }

    private Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    private static Object find(Object node, String path) {
        for (String key : path.split("\\."))
            node = node instanceof Map<?, ?> map ? map.get(key) : null;
        return node;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> lines)
            lines.forEach(line -> list.add(String.valueOf(line)));
        return list;
    }
}
