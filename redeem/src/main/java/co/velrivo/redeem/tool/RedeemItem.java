/*
 * Pairs a reward item template with the commands and permissions it grants.
 */
package co.velrivo.redeem.tool;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class RedeemItem {
    private ItemStack item;
    private List<String> cmds;
    private List<String> perms;
    public RedeemItem(ItemStack item, List<String> cmds, List<String> perms) {
        this.item = item;


        this.cmds = cmds;

        // A null or empty permission list is replaced with a new empty list, so getPermissions
        // never returns null. Commands are stored as given and may be null.
        if (perms != null && !perms.isEmpty()) {

            this.perms = perms;

        } else {

            this.perms = new ArrayList<>();

        }



    }

    public ItemStack getItem() {

        return item;

    }

    public List<String> getCommands() {

        return cmds;

    }

    public List<String> getPermissions() {

        return perms;

    }
}
