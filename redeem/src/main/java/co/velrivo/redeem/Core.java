package co.velrivo.redeem;

import co.velrivo.redeem.cmd.CommandRedeem;
import co.velrivo.redeem.tool.Metrics;
import co.velrivo.redeem.tool.RedeemManager;

import java.io.IOException;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin {

    private static Core core;
    private static Permission perm;
    private static Metrics metrics;

    public void onEnable() {

        // Sets static core
        core = this;

        // Make sure default config gets made
        getConfig().options().copyDefaults(true);
        // copyDefaults merges bundled defaults into the loaded config; saveDefaultConfig writes
        // config.yml only when it does not exist yet.
        getConfig().options().copyHeader(true);
        saveDefaultConfig();

        // Loads the redeemable items of config.yml
        try {
            new RedeemManager(core);
        } catch (InvalidConfigurationException e) {
            getLogger().severe("Invalid items in config.yml: " + e.getMessage());
        }

        getCommand("redeem").setExecutor(new CommandRedeem(core));

        // Vault Permission Grab
        if (getServer().getPluginManager().getPlugin("Vault") != null
                && getServer().getServicesManager().getRegistration(Permission.class) != null) {
            // Permission handling comes through Vault's service registry; without Vault or a
            // provider there the plugin disables itself.
            perm = getServer().getServicesManager().getRegistration(Permission.class).getProvider();
        } else {
            getServer().getPluginManager().disablePlugin(core);
        }

        // Sends Plugin statistics
        try {
            // A Metrics failure is logged and the plugin keeps running.
            metrics = new Metrics(this);
            metrics.start();
        } catch (IOException e) {
            getLogger().warning("Unable to send plugin statistics to mcstats.org!\n\tStacktrace below.");
            e.printStackTrace();
        }

    }

    /**
     * Clearing statics leaves no reference to this instance after disable.
     */
    public void onDisable() {

        // Stop metrics from running
        if (metrics != null)
            metrics.stop();

        // Set any static variables to null
        metrics = null;
        core = null;
        perm = null;

    }

    public static Permission getPermission() {

        return perm;

    }

    /**
     * plain true sends the text untouched; false translates &-codes. Unlike the autofeed Core, no
     * prefix is added.
     */
    public static void sendMessage(CommandSender sender, String message, boolean plain) {

        message = plain ? message : Colorize(message);

        sender.sendMessage(message);
    }

    public static String Colorize(String msg) {

        return ChatColor.translateAlternateColorCodes('&', msg);

    }

}
