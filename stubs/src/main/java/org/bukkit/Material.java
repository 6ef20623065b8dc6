// Stand-in for Bukkit's Material: only the ids that the configs and tests use.
package org.bukkit;

public enum Material {
    AIR(0), PAPER(339);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public static Material getMaterial(int id) {
        for (Material material : values())
            if (material.id == id)
                return material;
        return null;
    }
}
