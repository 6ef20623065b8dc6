// Stand-in for Bukkit's PluginCommand: a plugin.yml command, its executor and tab completer.
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {

    private final JavaPlugin plugin;
    private CommandExecutor executor;
    private TabCompleter completer;

    public Command(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor.onCommand(sender, this, label, args);
    }

    public List<String> tabComplete(CommandSender sender, String label, String[] args) {
        // With no completer this gives an empty list; Bukkit's PluginCommand falls back to the
        // executor, then to player names.
        return completer == null ? List.of() : completer.onTabComplete(sender, this, label, args);
    }
}
