// Stand-in for Bukkit's FileConfiguration: a YAML file read and written with SnakeYAML, with the
// defaults of the plug-in's own config.yml merged in where the file leaves a key unset.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {

    private FileConfiguration(Map<String, Object> map) {
        super(map);
    }

    public static FileConfiguration load(File file, URL defaults) throws IOException {
        Map<String, Object> map = read(file.exists() ? file.toURI().toURL() : null);
        merge(map, read(defaults));
        return new FileConfiguration(map);
    }

    public FileConfiguration options() {
        return this;
    }

    public FileConfiguration copyDefaults(boolean value) {
        // Ignored: load always merges the defaults into the map, so save writes them; Bukkit saves
        // defaults only after copyDefaults(true).
        return this;
    }

    public FileConfiguration copyHeader(boolean value) {
        return this;
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file)) {
            new Yaml().dump(map, writer);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> read(URL url) throws IOException {
        if (url == null)
            return new LinkedHashMap<>();
        try (InputStream in = url.openStream()) {
            Object yaml = new Yaml().load(in);
            return yaml == null ? new LinkedHashMap<>() : (Map<String, Object>) stringKeys(yaml);
        }
    }

    /** Keys such as 0 are read as numbers; paths look them up as strings. */
    private static Object stringKeys(Object value) {
        if (!(value instanceof Map<?, ?> yaml))
            return value;
        Map<String, Object> map = new LinkedHashMap<>();
        yaml.forEach((key, child) -> map.put(String.valueOf(key), stringKeys(child)));
        return map;
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> map, Map<String, Object> defaults) {
        defaults.forEach((key, value) -> {
            Object own = map.get(key);
            if (own == null)
                map.put(key, value);
            else if (own instanceof Map && value instanceof Map)
                merge((Map<String, Object>) own, (Map<String, Object>) value);
        });
    }
}
