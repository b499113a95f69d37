// Stand-in for Bukkit's PlayerInventory: 36 slots, of which the first is the one held in hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory
{
    private final ItemStack[] contents = new ItemStack[36];

    public int getHeldItemSlot()
    {
        return 0;
    }

    public ItemStack getItemInHand()
    {
        return contents[getHeldItemSlot()] == null ? new ItemStack(Material.AIR) : contents[getHeldItemSlot()];
    }

    public void setItemInHand(ItemStack item)
    {
        contents[getHeldItemSlot()] = item;
    }

    public ItemStack getItem(int index)
    {
        return contents[index];
    }

    public int getSize()
    {
        return contents.length;
    }

    /**
     * Puts the stack in the first empty slot outside the hand.
     */
    public void addItem(ItemStack item)
    {
        for (int index = 0; index < contents.length; index++)
        {
            if (index != getHeldItemSlot() && contents[index] == null)
            {
                contents[index] = item;
                return;
            }
        }
    }

    public void clear(int index)
    {
        contents[index] = null;
    }

    /**
     * As Bukkit does, empties every slot whose stack has the given stack's type, data value and
     * amount.
     */
    public void remove(ItemStack item)
    {
        for (int index = 0; index < contents.length; index++)
        {
            if (contents[index] != null && contents[index].getType() == item.getType() && contents[index].getData().getData() == item.getData().getData() && contents[index].getAmount() == item.getAmount())
            {
                clear(index);
            }
        }
    }
}
