// Stand-in for Vault's Permission service: grants a permission to a player of the stand-in server.
package net.milkbowl.vault.permission;

import org.bukkit.entity.Player;

public class Permission {

    public boolean playerAdd(Player player, String permission) {
        return player.permissions.add(permission);
    }
}
