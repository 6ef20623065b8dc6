/*
 * Compares a stored item template against another stack by display name and enchantments only, so
 * material, amount and lore play no part.
 */
package co.velrivo.redeem.tool;

import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemChecker {
    /**
     * Returns false only on a display-name mismatch, or when an enchantment of origItem is missing
     * from checkItem or at another level; every other case returns true.
     */
    public static boolean sameItem(ItemStack origItem, ItemStack checkItem) {
        // If either stack lacks item meta, nothing is compared and the method falls through to
        // true.
        if (origItem.hasItemMeta() && checkItem.hasItemMeta()) {

            ItemMeta oMeta = origItem.getItemMeta();
            ItemMeta cMeta = checkItem.getItemMeta();

            if (oMeta.hasDisplayName()) {

                if (!cMeta.hasDisplayName() || !oMeta.getDisplayName().equals(cMeta.getDisplayName()))
                    return false;

            }

            if (oMeta.hasEnchants()) {

                if (cMeta.hasEnchants()) {

                    Map<Enchantment, Integer> oMap = oMeta.getEnchants(),
                            cMap = cMeta.getEnchants();


                    // Only the enchantments of origItem are checked, so extra ones on checkItem
                    // pass. For example, a template with one enchantment at level 2 matches a
                    // stack that has it at level 2 plus others, but not one that has it at level
                    // 3.
                    for (Map.Entry<Enchantment, Integer> entry : oMap.entrySet()) {

                        if (!entry.getValue().equals(cMap.get(entry.getKey())))
                            return false;

                    }

                } else {

                    return false;

                }

            }

            return true;
        }


        return true;
    }
}
