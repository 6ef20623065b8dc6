// Stand-in for Bukkit's Enchantment: only the enchantments that the configs and tests use.
package org.bukkit.enchantments;

public enum Enchantment {
    DURABILITY;

    public static Enchantment getByName(String name) {
        for (Enchantment enchantment : values())
            if (enchantment.name().equals(name))
                return enchantment;
        return null;
    }
}
