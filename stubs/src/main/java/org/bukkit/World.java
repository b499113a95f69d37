// Stand-in for Bukkit's World: a sound played or an item dropped is printed as a line of its own.
package org.bukkit;

import java.io.PrintStream;

import org.bukkit.inventory.ItemStack;

public class World
{
    private final PrintStream out;

    public World(PrintStream out)
    {
        this.out = out;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch)
    {
        out.println("[sound] " + sound);
    }

    public void dropItemNaturally(Location location, ItemStack item)
    {
        out.println("[drop] " + item);
    }
}
