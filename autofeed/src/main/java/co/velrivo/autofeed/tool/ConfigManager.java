/*
 * Static store of the auto-fed player UUIDs and the chat prefix, backed by the plugin's
 * FileConfiguration. load must run before any other method, because the list is null until then
 * and again after unload. unload writes the list back under uuids and saves it through the plugin.
 */
package co.velrivo.autofeed.tool;

import co.velrivo.autofeed.Core;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {

    private static List<UUID> uuids;
    private static String prefix;
    private static FileConfiguration fileConf;

    public static void load(FileConfiguration config) {

        // Sets instance of FileConfiguration
        fileConf = config;

        uuids = new ArrayList<>();

        // Falls back to a built-in prefix when none is set, and colorizing here gives callers a
        // ready-to-send string.
        prefix = Core.Colorize(config.isSet("prefix") ? config.getString("prefix") : "&7[&9Redeem&7]&8 ");

        // Each key under uuids must parse as a UUID, because UUID.fromString throws
        // IllegalArgumentException otherwise.
        for (String key : config.getConfigurationSection("uuids").getKeys(false))
            uuids.add(UUID.fromString(key));

    }

    public static void unload() {

        // Saving goes through Core, so this must run before Core clears its static instance.
        // Saved as the section of UUID keys that load reads
        fileConf.createSection("uuids");
        // The section was just recreated empty, so only the UUIDs still in memory get saved.
        for (UUID uuid : uuids)
            fileConf.set("uuids." + uuid, true);
        Core.getCore().saveConfig();

        uuids = null;
        prefix = null;
        fileConf = null;

    }

    public static void reload() {

        // Kept in a local because unload clears fileConf before load needs it.
        FileConfiguration tempFileConf = fileConf;
        unload();
        load(tempFileConf);

    }

    public static boolean contains(UUID uuid) {

        return uuids.contains(uuid);

    }

    public static String getPrefix() {

        return prefix;

    }

    public static void add(UUID uuid) {

        uuids.add(uuid);

    }

    public static void remove(UUID uuid) {

        uuids.remove(uuid);

    }

    public static List<UUID> list() {

        return uuids;

    }

    public static boolean toggle(UUID uuid) {
        boolean contains = contains(uuid);
        if (contains) remove(uuid);
        else add(uuid);
        return contains;
    }

}
