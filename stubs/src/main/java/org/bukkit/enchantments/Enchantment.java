// Stand-in for Bukkit's Enchantment: only the enchantments that the configs and tests use.
package org.bukkit.enchantments;

public enum Enchantment {
    DURABILITY(34);

    private final int id;

    Enchantment(int id) {
        this.id = id;
    }

    public static Enchantment getByName(String name) {
        for (Enchantment enchantment : values())
            if (enchantment.name().equals(name))
                return enchantment;
        return null;
    }

    public static Enchantment getById(int id) {
        for (Enchantment enchantment : values())
            if (enchantment.id == id)
                return enchantment;
        return null;
    }
}
