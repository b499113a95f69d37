/*
 * Applies one serving of a configured food to a player. It raises food level and health by amounts
 * read from the configuration paths the caller passes, and can also play a sound and drop an item.
 * It then takes one item from the held stack. A static list of UUIDs acts as a shared cooldown:
 * eat adds the player, and a delayed task removes them again.
 */
package me.quasavio.overloadfood.core;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class FoodManager
{
    /**
     * UUIDs of players on eating cooldown. The list is static so FoodManager and the interact
     * listener share it, and each shown add follows a failed contains check, so a UUID appears at
     * most once.
     */
    private static ArrayList<UUID> cancelEatable = new ArrayList<UUID>();

    public FoodManager() {}

    /**
     * A Method To Call If We Want To Allow A Player To Eat.
     * 
     * @param player The Player Who Is Eating.
     * @param health The Configuration Path Of The Health Replenishment.
     * @param hunger The Configuration Path Of The Hunger Replenishment.
     */
    public static void eat(final Player player, String health, String hunger)
    {
        // Used to empty the hand when the last item of a stack is eaten.
        ItemStack air = new ItemStack(Material.AIR);

        // A player already listed gets nothing: no food, health, sound or item change, so repeated
        // clicks during the cooldown are ignored.
        if (!FoodManager.getCancelEatableArrayList().contains(player.getUniqueId()))
        {
            FoodManager.getCancelEatableArrayList().add(player.getUniqueId());

            // Hunger is added with no cap here, so the level can pass 20; the listener trims it
            // back to 20 on the player's next interaction.
            player.setFoodLevel(player.getFoodLevel() + ConfigurationManager.getConfiguration().getInt(hunger));

            if (ConfigurationManager.getConfiguration().getBoolean("overloadFood.settings.eatSound"))
            {
                player.getWorld().playSound(player.getLocation(), Sound.BURP, 1, 1);
            }

            if (ConfigurationManager.getConfiguration().getBoolean("overloadFood.settings.dropCan"))
            {
                player.getWorld().dropItemNaturally(player.getLocation(), new ItemStack(Material.EGG));
            }

            // The delay is read as ticks when only ticks is set, and multiplied by 20 ticks per
            // second when only seconds is set, so an eatDelay of 3 gives 60 ticks. If both flags
            // are true or both false, no removal is scheduled here.
            if (ConfigurationManager.getConfiguration().getBoolean("overloadFood.settings.ticks") && !ConfigurationManager.getConfiguration().getBoolean("overloadFood.settings.seconds"))
            {
                Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable()
                {
                    public void run()
                    {
                        FoodManager.getCancelEatableArrayList().remove(player.getUniqueId());
                    }
                }, ConfigurationManager.getConfiguration().getInt("overloadFood.settings.eatDelay"));
            }
            else if (!ConfigurationManager.getConfiguration().getBoolean("overloadFood.settings.ticks") && ConfigurationManager.getConfiguration().getBoolean("overloadFood.settings.seconds"))
            {
                Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable()
                {
                    public void run()
                    {
                        FoodManager.getCancelEatableArrayList().remove(player.getUniqueId());
                    }
                }, ConfigurationManager.getConfiguration().getInt("overloadFood.settings.eatDelay") * 20);
            }

            // A stack of one is emptied from the held slot and a larger stack loses one item; any
            // other amount changes neither health nor the item.
            if (player.getItemInHand().getAmount() == 1)
            {
                // Health is raised only while the result stays below 20 and is otherwise set to
                // 20: with a replenishment of 4, health 14 becomes 18 and health 17 becomes 20.
                if (player.getHealth() < 20 - ConfigurationManager.getConfiguration().getInt(health))
                {
                    player.setHealth(player.getHealth() + ConfigurationManager.getConfiguration().getInt(health));
                    player.getInventory().clear(player.getInventory().getHeldItemSlot());
                    player.setItemInHand(air);
                    player.updateInventory();
                }
                else
                {
                    player.setHealth(20);
                    player.getInventory().clear(player.getInventory().getHeldItemSlot());
                    player.setItemInHand(air);
                    player.updateInventory();
                }
            }
            else if (player.getItemInHand().getAmount() > 1)
            {
                if (player.getHealth() < 20 - ConfigurationManager.getConfiguration().getInt(health))
                {
                    player.setHealth(player.getHealth() + ConfigurationManager.getConfiguration().getInt(health));
                    player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
                    player.updateInventory();
                }
                else
                {
                    player.setHealth(20);
                    player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
                    player.updateInventory();
                }
            }
        }
    }

    public static ArrayList<UUID> getCancelEatableArrayList()
    {
        return cancelEatable;
    }

}
