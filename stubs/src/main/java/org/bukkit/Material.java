// Stand-in for Bukkit's item types: only those the plug-in names, with their 1.8 ids.
package org.bukkit;

public enum Material
{
    AIR(0), GOLDEN_APPLE(322), EGG(344), COOKED_FISH(350), INK_SACK(351), SUGAR(353);

    private final int id;

    Material(int id)
    {
        this.id = id;
    }

    public static Material getMaterial(int id)
    {
        for (Material material : values())
        {
            if (material.id == id)
            {
                return material;
            }
        }
        return null;
    }
}
