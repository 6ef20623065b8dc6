/*
 * Builds the redeemable items from the items section of the plugin config into a static list
 * shared by every instance. If the section is missing, an example entry is first written into
 * memory. Each entry becomes an ItemStack with its meta, wrapped in a RedeemItem with its rewards.
 * An entry without rewards stops the load with InvalidConfigurationException, and earlier entries
 * stay in the list. Each construction appends to the same list.
 */
package co.velrivo.redeem.tool;

import co.velrivo.redeem.Core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RedeemManager {

    private final static String
            strItemSection = "items";

    private static List<RedeemItem> items = new ArrayList<>();

    public RedeemManager(Core core) throws InvalidConfigurationException {

        FileConfiguration conf = core.getConfig();
        ConfigurationSection itemsSect = conf.isSet(strItemSection) ? conf.getConfigurationSection(strItemSection) : null;

        if (itemsSect == null) {

            // Nothing here saves the config, so the example exists only in the loaded
            // configuration unless it is saved elsewhere.
            conf.createSection(strItemSection);
            itemsSect = conf.getConfigurationSection(strItemSection);

            // Example item
            ConfigurationSection itemSect = itemsSect.createSection("0");

                itemSect.set("item-id", 339);
                itemSect.set("display-name", "&9Redeemable");
                itemSect.set("lore", new ArrayList<>(Arrays.asList("Lore Line 1", "Lore Line 2")));
                itemSect.set("rewards.commands",
                        new ArrayList<>(Arrays.asList("eco give {USERNAME} 500",
                                                       "say {DISPLAY_NAME} just got $500 for redeeming an item!")));
                itemSect.set("rewards.permissions",
                        new ArrayList<>(Arrays.asList("some.permission", "some.permission.2")));
        }

        for (String key : itemsSect.getKeys(false)) {

            ConfigurationSection kSect = itemsSect.getConfigurationSection(key);

            // The material comes from a numeric id, and the amount defaults to 1 when unset.
            ItemStack is = new ItemStack(
                    Material.getMaterial(kSect.getInt("item-id")),

                    kSect.isSet("amount") ? kSect.getInt("amount") : 1);

            ItemMeta im = is.getItemMeta();

                if (kSect.isSet("enchantments")) {

                    // Each entry is "<enchantment>:<level>"
                    for (String entry : kSect.getStringList("enchantments")) {

                        // An entry such as "DAMAGE_ALL:3" splits into the name DAMAGE_ALL and
                        // level 3, and the true flag lets the level exceed the enchantment's
                        // normal maximum. An entry without a colon, or with a non-numeric level,
                        // throws an unchecked exception out of the constructor.
                        String[] split = entry.split(":");
                        im.addEnchant(
                                Enchantment.getByName(split[0]),
                                Integer.parseInt(split[1]), true);

                    }

                }

            // Display names are colorized, but lore lines are stored as written.
            if (kSect.isSet("display-name"))
                im.setDisplayName(Core.Colorize(kSect.getString("display-name")));

            if (kSect.isSet("lore"))
                im.setLore(kSect.getStringList("lore"));

            is.setItemMeta(im);

            if (kSect.isSet("rewards")) {
                ConfigurationSection rewardSect = kSect.getConfigurationSection("rewards");

                // Set when either reward list is present. At least one of them is required, though
                // either may come back as an empty list.
                boolean hasOne = false;
                List<String> cmds;

                if (rewardSect.isSet("commands")) {

                    hasOne = true;
                    cmds = rewardSect.getStringList("commands");

                } else {
                    cmds = null;
                }

                List<String> perms;

                if (rewardSect.isSet("permissions")) {

                    hasOne = true;
                    perms = rewardSect.getStringList("permissions");

                } else {
                    perms = null;
                }

                if (!hasOne) {
                    throw new InvalidConfigurationException(
                            "There is no rewards(commands, permissions) in the rewards section for id " + key);
                }

                items.add(
                        new RedeemItem(
                                is,
                                cmds,
                                perms
                        )
                );

            } else {

                throw new InvalidConfigurationException("There is no rewards section for item section id " + key);

            }

        }
    }

    /**
     * Returns the live static list, so callers see later additions and can change it.
     */
    public static List<RedeemItem> getItems() {

        return items;

    }
}
