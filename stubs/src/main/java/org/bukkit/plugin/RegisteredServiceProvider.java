// Stand-in for Bukkit's RegisteredServiceProvider, read through Bukkit's getProvider().
package org.bukkit.plugin;

public record RegisteredServiceProvider<T>(T getProvider) {
}
