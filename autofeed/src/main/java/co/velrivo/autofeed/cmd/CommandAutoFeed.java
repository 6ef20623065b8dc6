/*
 * Handles the autofeed command for players only and picks a branch by argument count: none toggles
 * the sender, one shows help or the list, two add, remove or toggle a named player, and three map
 * set on/off onto add/remove. Each admin branch also needs the autofeed.admin permission. A sender
 * who lacks it gets the help text, as does any unknown word. Every path returns true, so Bukkit
 * never prints the command's usage line.
 */
package co.velrivo.autofeed.cmd;

import co.velrivo.autofeed.Core;
import co.velrivo.autofeed.tool.ConfigManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class CommandAutoFeed implements CommandExecutor, TabCompleter {

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (sender instanceof Player) {
            Player plr = (Player) sender;
            int argCount = args.length;

            // toggle returns whether the player was listed before the flip, so true means they
            // were just removed and get the red message.
            if (argCount == 0) { // Just toggles the sender

                Core.sendMessage(plr, true,
                        ConfigManager.toggle(plr.getUniqueId()) ?
                                "&cYou will no longer be auto fed!" :
                                "&aYou will now automatically be fed!");

            } else if (argCount == 1) { // Single-argument commands: help and list

                String first = args[0];

                if (first.equalsIgnoreCase("help") || first.equalsIgnoreCase("?")) { // List commands

                    sendHelp(plr, label);

                } else if (first.equalsIgnoreCase("list") && plr.hasPermission("autofeed.admin")) { // List all in Auto Feed

                    // Prints the live UUID list through List.toString, so players appear as
                    // bracketed, comma-separated UUIDs rather than names.
                    Core.sendMessage(plr, true, "&7Players:&e " + ConfigManager.list().toString());

                }

                else { // Default: List commands

                    sendHelp(plr, label);

                }

            } else if (argCount == 2) { // Commands that target another player

                String first = args[0];
                String second = args[1];

                if (first.equalsIgnoreCase("add") && plr.hasPermission("autofeed.admin")) { // add <player>

                    // The name is resolved through getOfflinePlayer, so the target does not need
                    // to be online to get a UUID.
                    UUID uuid = Bukkit.getOfflinePlayer(second).getUniqueId();

                    // Rejecting duplicates keeps each UUID in the list at most once, which lets a
                    // single remove call take a player out completely.
                    if (ConfigManager.contains(uuid)) {

                        Core.sendMessage(plr, true, "&c" + second + " is already in the auto feed list!");
                        return true;

                    }

                    ConfigManager.add(uuid);
                    Core.sendMessage(plr, true, "&aSuccessfully added " + second + " to the auto feed list");

                } else if (first.equalsIgnoreCase("remove") && plr.hasPermission("autofeed.admin")) { // remove <player>

                    UUID uuid = Bukkit.getOfflinePlayer(second).getUniqueId();

                    if (!ConfigManager.contains(uuid)) {

                        Core.sendMessage(plr, true, "&c" + second + " was not in the Auto Feed list!");
                        return true;

                    }

                    ConfigManager.remove(uuid);
                    Core.sendMessage(plr, true, "&aSuccessfully removed " + second + " from the auto feed list");

                } else if (first.equalsIgnoreCase("toggle") && plr.hasPermission("autofeed.admin")) { // toggle <player>

                    // Targets another player's membership and reads the return value the same way
                    // as the no-argument toggle.
                    Core.sendMessage(plr, true,
                            ConfigManager.toggle(Bukkit.getOfflinePlayer(second).getUniqueId()) ?
                                    "&c" + second + " will no longer be auto fed!" :
                                    "&a" + second + " will now automatically be fed!");

                }

                else {

                    sendHelp(plr, label);

                }

            } else if (argCount == 3) { // set <player> <on/off>

                String first = args[0];
                String second = args[1];
                String third = args[2];

                if (first.equalsIgnoreCase("set") && plr.hasPermission("autofeed.admin")) {

                    if (third.equalsIgnoreCase("on")) { // Adds to list

                        // Re-runs the command as this player, so "/autofeed set Steve on" becomes
                        // "/autofeed add Steve" and reuses that branch's permission check,
                        // duplicate guard and messages.
                        plr.performCommand(label + " add " + second);

                    } else if (third.equalsIgnoreCase("off")) { // Removes from list

                        plr.performCommand(label + " remove " + second);

                    } else {

                        sendHelp(plr, label);

                    }

                } else {

                    sendHelp(plr, label);

                }

            } else {

                sendHelp(plr, label);

            }

        } else {

            // Non-player senders only get this refusal, and nothing is toggled for them.
            Core.sendMessage(sender, true, "&cOnly players can use this command!&7 Soon to allow console and command block access.");

        }
        return true;
    }

    /**
     * Suggests every online player name whatever the args hold, even at the subcommand position
     * where add or list would be typed.
     */
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> names = new ArrayList<>();
        for (Player plr : Bukkit.getOnlinePlayers()) names.add(plr.getName());
        return names;
    }

    /**
     * Everyone sees the basic toggle line, and only holders of autofeed.admin also see the admin
     * lines.
     */
    private static void sendHelp(Player plr, String label) {
        Core.sendMessage(plr, true,
                "-=-= &7Help Message&7 =-=-",
                "/" + label + " &e&l-&7&o Toggles you from the Auto Feed list");

        if (plr.hasPermission("autofeed.admin")) {
            Core.sendMessage(plr, true,
                    "/" + label + " list &e&l-&7&o Lists all players in the auto feed list",
                    "/" + label + " add <player> &e&l-&7&o Adds the player",
                    "/" + label + " remove <player> &e&l-&7&o Removes the player",
                    "/" + label + " set <player> <on/off> &e&l-&7&o Sets the players auto feed status to on or off"
            );
        }
    }

}
