// Stand-in for Bukkit's PluginDescriptionFile: the name and version of a plugin.yml, read through
// Bukkit's getName() and getVersion().
package org.bukkit.plugin;

public record PluginDescriptionFile(String getName, String getVersion) {
}
