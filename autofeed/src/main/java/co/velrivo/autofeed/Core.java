/*
 * Plugin entry point that keeps its own instance in a static field for other classes to use.
 * Enabling loads the stored player list and the prefix through ConfigManager. It then binds one
 * CommandAutoFeed object as both the executor and the tab completer, and registers the HungerLoss
 * listener. Disabling saves and clears that state before dropping the instance.
 */
package co.velrivo.autofeed;

import co.velrivo.autofeed.cmd.CommandAutoFeed;
import co.velrivo.autofeed.event.HungerLoss;
import co.velrivo.autofeed.tool.ConfigManager;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin {

    private static Core core;

    public void onEnable() {

        // Sets static instance
        core = this;

        // Loads ConfigManager and settings
        ConfigManager.load(getConfig());

        // Setup of command(s)
        CommandAutoFeed cmdAutoFeed = new CommandAutoFeed();
        getCommand("autofeed").setExecutor(cmdAutoFeed);
        getCommand("autofeed").setTabCompleter(cmdAutoFeed);

        // Register events
        getServer().getPluginManager().registerEvents(new HungerLoss(core), core);

    }

    public void onDisable() {

        // Unload config(s) and settings
        ConfigManager.unload();

        // Unsets static field
        core = null;
    }

    public static Core getCore() {

        return core;
    }

    public static String Colorize(String msg) {

        return ChatColor.translateAlternateColorCodes('&', msg);
    }

    /**
     * The prefix is already colorized at load, so the color flag only decides whether & codes in
     * each message are translated.
     */
    public static void sendMessage(CommandSender sender, boolean color, String... msgs) {

        for (String msg : msgs)
            sender.sendMessage(ConfigManager.getPrefix() + (color ? Colorize(msg) : msg));
    }

}
