/*
 * Refuses senders that are not players and empty hands, then walks the configured items in order
 * and stops at the first whose type matches, whose amount the hand covers and which
 * ItemChecker.sameItem accepts. For that item the configured amount leaves the hand, each reward
 * command runs as the console with {USERNAME} and {DISPLAY_NAME} filled in, each permission is
 * granted through Core.getPermission(), and the player is told of success. onCommand returns true
 * on every path, so the server never falls back to showing the command's usage.
 */
package co.velrivo.redeem.cmd;

import co.velrivo.redeem.Core;
import co.velrivo.redeem.tool.ItemChecker;
import co.velrivo.redeem.tool.RedeemItem;
import co.velrivo.redeem.tool.RedeemManager;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Trades the item in the sender's hand for the rewards of the first configured item it matches.
 */
public class CommandRedeem implements CommandExecutor {

    private Core core;

    public CommandRedeem(Core core) {

        this.core = core;

    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!(sender instanceof Player)) {

            Core.sendMessage(sender, "&cOnly players can redeem items!", false);
            return true;

        }

        Player plr = (Player) sender;
        ItemStack hand = plr.getItemInHand();

        if (hand == null || hand.getType() == Material.AIR) {

            Core.sendMessage(plr, "&cHold the item you want to redeem!", false);
            return true;

        }

        for (RedeemItem rItem : RedeemManager.getItems()) {

            ItemStack item = rItem.getItem();

            // Type and amount are tested first, so sameItem only runs on candidates; for example,
            // a hand of 3 against a configured 2 matches, and the branch below leaves 1 in the
            // hand.
            if (hand.getType() == item.getType() && hand.getAmount() >= item.getAmount()
                    && ItemChecker.sameItem(item, hand)) {

                // Takes only the configured amount from the hand
                if (hand.getAmount() > item.getAmount())
                    hand.setAmount(hand.getAmount() - item.getAmount());
                else
                    plr.setItemInHand(null);

                // Commands are null when the rewards section has none
                if (rItem.getCommands() != null)
                    for (String cmd : rItem.getCommands())
                        core.getServer().dispatchCommand(core.getServer().getConsoleSender(),
                                cmd.replace("{USERNAME}", plr.getName()).replace("{DISPLAY_NAME}", plr.getDisplayName()));

                for (String perm : rItem.getPermissions())
                    Core.getPermission().playerAdd(plr, perm);

                Core.sendMessage(plr, "&aYou redeemed your item!", false);
                return true;

            }

        }

        Core.sendMessage(plr, "&cThis item can not be redeemed!", false);
        return true;
    }

}
