/*
 * Turns right clicks with certain items into eating actions. It first clamps food level to 20 and
 * checks the eat permission. It then tests the held item against an ordered chain of id and
 * data-value checks. Four custom foods go to FoodManager.eat with their own configuration paths,
 * while the sugar and golden apple branches apply a potion effect and take an item themselves. All
 * branches use FoodManager's static cooldown list, and the sugar branch also keeps a per-listener
 * set so its message is sent once per cooldown.
 */
package me.quasavio.overloadfood.listeners;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import me.quasavio.overloadfood.core.ConfigurationManager;
import me.quasavio.overloadfood.core.FoodManager;
import me.quasavio.overloadfood.core.Main;
import me.quasavio.overloadfood.core.Permissions;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerInteractListener implements Listener
{

    /**
     * UUIDs of players who already got the sugar message in their current sugar cooldown. The same
     * delayed task that lifts the cooldown clears it, so the message shows again on the next use
     * after that.
     */
    private ArrayList<UUID> sugarMessage = new ArrayList<UUID>();

    public PlayerInteractListener() {}

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event)
    {
        // Final so the delayed tasks created below can capture it.
        final Player player = event.getPlayer();
        Action action = event.getAction();

        // Food level can rise above 20 because FoodManager.eat adds hunger with no cap. Any
        // interaction pulls it back to 20, even a left click or one by a player without
        // permission.
        if (player.getFoodLevel() > 20)
        {
            player.setFoodLevel(20);
        }

        // A player without permission is told so only when right-clicking with an item that the
        // branches below handle, not on left clicks, empty hands or pressure plates.
        if (!player.hasPermission(Permissions.actionEat))
        {
            // These four ids are the item types the branches below test, so the message appears
            // only for items this listener would act on.
            if ((action == Action.RIGHT_CLICK_AIR || action == Action.RIGHT_CLICK_BLOCK) && Arrays.asList(Material.getMaterial(322), Material.getMaterial(350), Material.getMaterial(351), Material.getMaterial(353)).contains(player.getItemInHand().getType()))
            {
                player.sendMessage(Permissions.noPermissionAction());
            }
        }
        else
        {
            if (action == Action.RIGHT_CLICK_AIR || action == Action.RIGHT_CLICK_BLOCK)
            {
                // Items of id 351 are told apart by their data value, so each such branch needs
                // both the type and the data match. A 351 item with any other data value, or a
                // food whose enabled flag is off, falls through every branch and nothing happens.
                if (player.getItemInHand().getType() == Material.getMaterial(351) && player.getItemInHand().getData().getData() == 14 && ConfigurationManager.getConfiguration().getBoolean("overloadFood.food.canOfPepsi.enabled"))
                {
                    // Only the configuration paths differ between the custom foods.
                    // FoodManager.eat reads the replenishment amounts from them and applies its
                    // own cooldown check, which is why these conditions don't test the cooldown.
                    FoodManager.eat(player, "overloadFood.food.canOfPepsi.replenishments.health", "overloadFood.food.canOfPepsi.replenishments.hunger");
                }
                else if (player.getItemInHand().getType() == Material.getMaterial(351) && player.getItemInHand().getData().getData() == 4 && ConfigurationManager.getConfiguration().getBoolean("overloadFood.food.cannedBeans.enabled"))
                {
                    FoodManager.eat(player, "overloadFood.food.cannedBeans.replenishments.health", "overloadFood.food.cannedBeans.replenishments.hunger");
                }
                else if (player.getItemInHand().getType() == Material.getMaterial(351) && player.getItemInHand().getData().getData() == 11 && ConfigurationManager.getConfiguration().getBoolean("overloadFood.food.cannedPasta.enabled"))
                {
                    FoodManager.eat(player, "overloadFood.food.cannedPasta.replenishments.health", "overloadFood.food.cannedPasta.replenishments.hunger");
                }
                else if (player.getItemInHand().getType() == Material.getMaterial(350) && ConfigurationManager.getConfiguration().getBoolean("overloadFood.food.cannedFish.enabled"))
                {
                    FoodManager.eat(player, "overloadFood.food.cannedFish.replenishments.health", "overloadFood.food.cannedFish.replenishments.hunger");
                }
                else if (player.getItemInHand().getType() == Material.getMaterial(351) && player.getItemInHand().getData().getData() == 15 && ConfigurationManager.getConfiguration().getBoolean("overloadFood.food.mountainDew.enabled"))
                {
                    // The drink is bone meal, so the click is cancelled to keep it off crops.
                    event.setCancelled(true);
                    FoodManager.eat(player, "overloadFood.food.mountainDew.replenishments.health", "overloadFood.food.mountainDew.replenishments.hunger");
                }
                else if (player.getItemInHand().getType() == Material.getMaterial(353) && ConfigurationManager.getConfiguration().getBoolean("overloadFood.other.sugar.enabled") && !FoodManager.getCancelEatableArrayList().contains(player.getUniqueId()))
                {
                    // Unlike the custom foods, this branch tests the cooldown in its own
                    // condition, so a player on cooldown drops out of the chain with no effect. A
                    // held stack of one is replaced with air before the effect is applied.
                    if (player.getItemInHand().getAmount() == 1)
                    {
                        player.setItemInHand(new ItemStack(Material.AIR));
                        player.updateInventory();
                    }

                    if (ConfigurationManager.getConfiguration().getBoolean("overloadFood.settings.ticks") && !ConfigurationManager.getConfiguration().getBoolean("overloadFood.settings.seconds"))
                    {
                        // The duration is read as ticks when only ticks is set, and multiplied by
                        // 20 ticks per second when only seconds is set, so a time of 10 gives 200
                        // ticks. speedLevel is passed as the amplifier, which Bukkit counts from
                        // zero, so 1 gives speed II.
                        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, ConfigurationManager.getConfiguration().getInt("overloadFood.other.sugar.time"), ConfigurationManager.getConfiguration()
                            .getInt("overloadFood.other.sugar.speedLevel")));
                    }
                    else if (!ConfigurationManager.getConfiguration().getBoolean("overloadFood.settings.ticks") && ConfigurationManager.getConfiguration().getBoolean("overloadFood.settings.seconds"))
                    {
                        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, (ConfigurationManager.getConfiguration().getInt("overloadFood.other.sugar.time") * 20), ConfigurationManager
                            .getConfiguration().getInt("overloadFood.other.sugar.speedLevel")));
                    }

                    if (player.getItemInHand().getAmount() == 1)
                    {
                        player.getInventory().remove(player.getItemInHand());
                        player.setItemInHand(new ItemStack(Material.AIR));
                    }
                    else
                    {
                        if (player.getItemInHand().getAmount() > 1)
                        {
                            // A larger stack loses exactly one item, changed in place on the held
                            // stack.
                            player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
                        }
                    }

                    // Sugar and golden apple share FoodManager's cooldown list. Eating either one
                    // blocks the custom foods and the other effect item until the delayed task
                    // below removes the player.
                    FoodManager.getCancelEatableArrayList().add(player.getUniqueId());

                    if (ConfigurationManager.getConfiguration().getBoolean("overloadFood.other.sugar.message.enabled"))
                    {
                        if (!sugarMessage.contains(player.getUniqueId()))
                        {
                            // This local String shadows the sugarMessage field inside this block,
                            // which is why the add below writes this. to reach the set. Ampersand
                            // colour codes from the configuration become the section sign that
                            // Minecraft text formatting uses.
                            String sugarMessage = ConfigurationManager.getConfiguration().getString("overloadFood.other.sugar.message.text");
                            sugarMessage = sugarMessage.replaceAll("&", "§");

                            player.sendMessage(sugarMessage);
                        }
                    }

                    // The player is added even when the message is disabled, so the set still
                    // tracks everyone on sugar cooldown.
                    this.sugarMessage.add(player.getUniqueId());

                    // The delay follows the same ticks-or-seconds rule as the effect, so the
                    // cooldown and the message lock end when the speed effect does. The local
                    // String is out of scope here, so the task's sugarMessage is the field.
                    if (ConfigurationManager.getConfiguration().getBoolean("overloadFood.settings.ticks") && !ConfigurationManager.getConfiguration().getBoolean("overloadFood.settings.seconds"))
                    {
                        Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable()
                        {
                            public void run()
                            {
                                FoodManager.getCancelEatableArrayList().remove(player.getUniqueId());
                                sugarMessage.remove(player.getUniqueId());
                            }
                        }, ConfigurationManager.getConfiguration().getInt("overloadFood.other.sugar.time"));
                    }
                    else if (!ConfigurationManager.getConfiguration().getBoolean("overloadFood.settings.ticks") && ConfigurationManager.getConfiguration().getBoolean("overloadFood.settings.seconds"))
                    {
                        Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable()
                        {
                            public void run()
                            {
                                FoodManager.getCancelEatableArrayList().remove(player.getUniqueId());
                                sugarMessage.remove(player.getUniqueId());
                            }
                        }, ConfigurationManager.getConfiguration().getInt("overloadFood.other.sugar.time") * 20);
                    }

                }
                else if (player.getItemInHand().getType() == Material.getMaterial(322) && ConfigurationManager.getConfiguration().getBoolean("overloadFood.other.goldenApple.enabled") && !FoodManager.getCancelEatableArrayList().contains(player.getUniqueId()))
                {
                    // A held stack of one is replaced with air before the regeneration effect is
                    // applied, as in the sugar branch.
                    if (player.getItemInHand().getAmount() == 1)
                    {
                        player.setItemInHand(new ItemStack(Material.AIR));
                        player.updateInventory();
                    }

                    if (ConfigurationManager.getConfiguration().getBoolean("overloadFood.settings.ticks") && !ConfigurationManager.getConfiguration().getBoolean("overloadFood.settings.seconds"))
                    {
                        // regenerationLevel is likewise a zero-based amplifier, and the duration
                        // uses the same ticks-or-seconds rule, so a time of 5 in seconds mode
                        // gives 100 ticks.
                        player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, ConfigurationManager.getConfiguration().getInt("overloadFood.other.goldenApple.time"), ConfigurationManager
                            .getConfiguration().getInt("overloadFood.other.goldenApple.regenerationLevel")));
                    }
                    else if (!ConfigurationManager.getConfiguration().getBoolean("overloadFood.settings.ticks") && ConfigurationManager.getConfiguration().getBoolean("overloadFood.settings.seconds"))
                    {
                        player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, (ConfigurationManager.getConfiguration().getInt("overloadFood.other.goldenApple.time") * 20), ConfigurationManager
                            .getConfiguration().getInt("overloadFood.other.goldenApple.regenerationLevel")));
                    }

                    if (player.getItemInHand().getAmount() == 1)
                    {
                        player.getInventory().remove(player.getItemInHand());
                        player.setItemInHand(new ItemStack(Material.AIR));
                    }
                    else
                    {
                        if (player.getItemInHand().getAmount() > 1)
                        {
                            // A larger stack loses one item, changed in place on the held stack.
                            player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
                        }
                    }

                    // Unlike sugar, no message or extra set is kept here; only the shared cooldown
                    // list is used.
                    FoodManager.getCancelEatableArrayList().add(player.getUniqueId());

                    // The cooldown ends after the same duration as the regeneration effect. If
                    // both flags are true or both false, no removal task is scheduled here.
                    if (ConfigurationManager.getConfiguration().getBoolean("overloadFood.settings.ticks") && !ConfigurationManager.getConfiguration().getBoolean("overloadFood.settings.seconds"))
                    {
                        Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable()
                        {
                            public void run()
                            {
                                FoodManager.getCancelEatableArrayList().remove(player.getUniqueId());
                            }
                        }, ConfigurationManager.getConfiguration().getInt("overloadFood.other.goldenApple.time"));
                    }
                    else if (!ConfigurationManager.getConfiguration().getBoolean("overloadFood.settings.ticks") && ConfigurationManager.getConfiguration().getBoolean("overloadFood.settings.seconds"))
                    {
                        Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable()
                        {
                            public void run()
                            {
                                FoodManager.getCancelEatableArrayList().remove(player.getUniqueId());
                            }
                        }, ConfigurationManager.getConfiguration().getInt("overloadFood.other.goldenApple.time") * 20);
                    }

                }
            }
        }
    }
}
