// Stand-in for Bukkit's PlayerInventory: it holds the one stack that the player has in hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory
{
    private ItemStack itemInHand = new ItemStack(Material.AIR);

    public ItemStack getItemInHand()
    {
        return itemInHand;
    }

    public void setItemInHand(ItemStack item)
    {
        itemInHand = item;
    }

    /**
     * Takes the given stack out of the inventory, leaving air in its place.
     */
    public void remove(ItemStack item)
    {
        if (itemInHand == item)
        {
            itemInHand = new ItemStack(Material.AIR);
        }
    }
}
