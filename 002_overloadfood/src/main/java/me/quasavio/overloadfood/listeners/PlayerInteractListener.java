/*
 * Treats right clicks with certain held items as custom foods. Each branch checks the held item's
 * id, plus the data value for dyes, and that food's enabled flag in the shared configuration. It
 * then either passes that food's health and hunger configuration paths to eat, or applies a potion
 * effect directly. One per-player cooldown list is shared by every food: consuming anything adds
 * the player, and a delayed scheduler task removes them after the configured seconds times 20
 * ticks. ConfigurationManager must be set up before events arrive, because every branch reads it.
 */
package me.quasavio.overloadfood.listeners;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import me.quasavio.overloadfood.core.ConfigurationManager;
import me.quasavio.overloadfood.core.Main;
import me.quasavio.overloadfood.core.Permissions;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerInteractListener implements Listener {

  // Fields //
  
  private ArrayList<UUID> cancelEatable = new ArrayList<UUID>();
  /**
   * Players who have already been sent the sugar text; it is cleared by the same delayed task as
   * the sugar cooldown.
   */
  private ArrayList<UUID> sugarMessage = new ArrayList<UUID>();
  
  // Methods //
  
  @EventHandler
  public void onPlayerInteract(PlayerInteractEvent event) {
    
    Player player = event.getPlayer();
    Action action = event.getAction();
    
    // Runs on every interaction, even without permission, because eat adds hunger with no cap. For
    // example, level 18 plus hunger 6 gives 24, and the next click sets it back to 20.
    if (player.getFoodLevel() > 20) {
      
      player.setFoodLevel(20);
    }
    // A player without permission is told so only when right-clicking with an item that the
    // branches below handle, not on left clicks, empty hands or pressure plates.
    if (!player.hasPermission(Permissions.actionEat)) {
      
      if ((action == Action.RIGHT_CLICK_AIR || action == Action.RIGHT_CLICK_BLOCK) && Arrays.asList(Material.getMaterial(322), Material.getMaterial(350), Material.getMaterial(351), Material.getMaterial(353)).contains(player.getItemInHand().getType())) {
        
        player.sendMessage(Permissions.noPermissionAction());
      }
    }
    else {
      
      // Only right clicks are handled; any other action stops after the clamp and the permission
      // check.
      if (action == Action.RIGHT_CLICK_AIR || action == Action.RIGHT_CLICK_BLOCK) {
        
        // Foods are told apart by item id and, for dyes, by their data value
        if (player.getItemInHand().getType() == Material.getMaterial(351) && player.getItemInHand().getData().getData() == 14 && ConfigurationManager.getConfiguration().getBoolean("overloadFood.food.canOfPepsi.enabled")) {
          
          this.eat(player, "overloadFood.food.canOfPepsi.replenishments.health", "overloadFood.food.canOfPepsi.replenishments.hunger");
        }
        else if (player.getItemInHand().getType() == Material.getMaterial(351) && player.getItemInHand().getData().getData() == 4 && ConfigurationManager.getConfiguration().getBoolean("overloadFood.food.cannedBeans.enabled")) {
          
          this.eat(player, "overloadFood.food.cannedBeans.replenishments.health", "overloadFood.food.cannedBeans.replenishments.hunger");
        }
        else if (player.getItemInHand().getType() == Material.getMaterial(351) && player.getItemInHand().getData().getData() == 11 && ConfigurationManager.getConfiguration().getBoolean("overloadFood.food.cannedPasta.enabled")) {
          
          this.eat(player, "overloadFood.food.cannedPasta.replenishments.health", "overloadFood.food.cannedPasta.replenishments.hunger");
        }
        else if (player.getItemInHand().getType() == Material.getMaterial(350) && ConfigurationManager.getConfiguration().getBoolean("overloadFood.food.cannedFish.enabled")) {
          
          // Matched by item id alone, without a data value check.
          this.eat(player, "overloadFood.food.cannedFish.replenishments.health", "overloadFood.food.cannedFish.replenishments.hunger");
        }
        else if (player.getItemInHand().getType() == Material.getMaterial(351) && player.getItemInHand().getData().getData() == 15 && ConfigurationManager.getConfiguration().getBoolean("overloadFood.food.mountainDew.enabled")) {
          
          // The drink is bone meal, so the click is cancelled to keep it off crops.
          event.setCancelled(true);
          this.eat(player, "overloadFood.food.mountainDew.replenishments.health", "overloadFood.food.mountainDew.replenishments.hunger");
        }
        else if (player.getItemInHand().getType() == Material.getMaterial(353) && ConfigurationManager.getConfiguration().getBoolean("overloadFood.other.sugar.enabled") && !this.cancelEatable.contains(player.getUniqueId())) {
          
          // For a single item the hand is emptied and the inventory refreshed before the effect is
          // added, so the amount checks below see the new hand.
          if (player.getItemInHand().getAmount() == 1) {
            
            player.setItemInHand(new ItemStack(Material.AIR));
            player.updateInventory();
          }      
          // Duration is seconds times 20 ticks: a time of 10 gives 200 ticks. The configured
          // speedLevel is passed straight in as the amplifier.
          player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, ConfigurationManager.getConfiguration().getInt("overloadFood.other.sugar.time") * 20, ConfigurationManager.getConfiguration().getInt("overloadFood.other.sugar.speedLevel")));
          
          if (player.getItemInHand().getAmount() == 1) {
            
            player.getInventory().remove(player.getItemInHand());
            player.setItemInHand(new ItemStack(Material.AIR));
          }
          else if (player.getItemInHand().getAmount() > 1) {
            
            // Larger stacks lose one item in place.
            player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
          }    
          this.cancelEatable.add(player.getUniqueId());
          
          // The text is sent at most once per cooldown: only when enabled and the player isn't
          // already in sugarMessage.
          if (ConfigurationManager.getConfiguration().getBoolean("overloadFood.other.sugar.message.enabled") && !this.sugarMessage.contains(player.getUniqueId())) {
            
            String sugarMessage = ConfigurationManager.getConfiguration().getString("overloadFood.other.sugar.message.text");
            // Each '&' becomes the section sign, which chat uses as its formatting code prefix.
            sugarMessage = sugarMessage.replaceAll("&", "\u00A7");
            player.sendMessage(sugarMessage);
          }
          this.sugarMessage.add(player.getUniqueId());
          
          // Uses the same tick count as the effect, so the next sugar can be eaten once the speed
          // effect ends. Both lists are cleared here.
          Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
            
            @Override
            public void run() {
              
              cancelEatable.remove(player.getUniqueId());
              sugarMessage.remove(player.getUniqueId());
            }
          }, ConfigurationManager.getConfiguration().getInt("overloadFood.other.sugar.time") * 20);
        }
        else if (player.getItemInHand().getType() == Material.getMaterial(322) && ConfigurationManager.getConfiguration().getBoolean("overloadFood.other.goldenApple.enabled") && !this.cancelEatable.contains(player.getUniqueId())) {
          
          if (player.getItemInHand().getAmount() == 1) {
            
            player.setItemInHand(new ItemStack(Material.AIR));
            player.updateInventory();
          }      
          // Mirrors the sugar branch but with regeneration and no message. Its task clears only
          // the cooldown list.
          player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, ConfigurationManager.getConfiguration().getInt("overloadFood.other.goldenApple.time") * 20, ConfigurationManager.getConfiguration().getInt("overloadFood.other.goldenApple.regenerationLevel")));
          
          if (player.getItemInHand().getAmount() == 1) {
            
            player.getInventory().remove(player.getItemInHand());
            player.setItemInHand(new ItemStack(Material.AIR));
          }
          else if (player.getItemInHand().getAmount() > 1) {
            
            player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
          }
          this.cancelEatable.add(player.getUniqueId());
          
          Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
            
            @Override
            public void run() {
              
              cancelEatable.remove(player.getUniqueId());
            }
          }, ConfigurationManager.getConfiguration().getInt("overloadFood.other.goldenApple.time") * 20);
        }
      }
    }
  }
  
  /**
   * Looks up the amounts under the two configuration paths it is given and does nothing if the
   * player is on cooldown. Otherwise it starts the cooldown, adds hunger, optionally plays a sound
   * and drops an item, schedules the cooldown release, then heals and takes one item.
   */
  public void eat(Player player, String health, String hunger) {
    
    ItemStack air = new ItemStack(Material.AIR);
    
    if (!this.cancelEatable.contains(player.getUniqueId())) {
      
      // Added before anything else so that repeated clicks within eatDelay are ignored.
      this.cancelEatable.add(player.getUniqueId());
      player.setFoodLevel(player.getFoodLevel() + ConfigurationManager.getConfiguration().getInt(hunger));
      
      if (ConfigurationManager.getConfiguration().getBoolean("overloadFood.settings.eatSound")) {
        
        player.getWorld().playSound(player.getLocation(), Sound.BURP, 1, 1);
      }
      if (ConfigurationManager.getConfiguration().getBoolean("overloadFood.settings.dropCan")) {
        
        // The dropped item is always an egg, and only when dropCan is set.
        player.getWorld().dropItemNaturally(player.getLocation(), new ItemStack(Material.EGG));
      }

      Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
        
        @Override
        public void run() {
          
          cancelEatable.remove(player.getUniqueId());
        }
      }, ConfigurationManager.getConfiguration().getInt("overloadFood.settings.eatDelay") * 20);
      
      if (player.getItemInHand().getAmount() == 1) {
        
        // Health is capped at 20. With an amount of 4, health 15 is below 16 and becomes 19, while
        // health 17 is not below 16 and becomes 20.
        if (player.getHealth() < 20 - ConfigurationManager.getConfiguration().getInt(health)) {
          
          player.setHealth(player.getHealth() + ConfigurationManager.getConfiguration().getInt(health));
          // The held slot is cleared and the hand set to air so that the last item disappears.
          player.getInventory().clear(player.getInventory().getHeldItemSlot());
          player.setItemInHand(air);
          player.updateInventory();
        }
        else if (player.getHealth() >= 20 - ConfigurationManager.getConfiguration().getInt(health)) {
          
          player.setHealth(20);
          player.getInventory().clear(player.getInventory().getHeldItemSlot());
          player.setItemInHand(air);
          player.updateInventory();
        }
      }
      else if (player.getItemInHand().getAmount() > 1) {
        
        if (player.getHealth() < 20 - ConfigurationManager.getConfiguration().getInt(health)) {
          
          player.setHealth(player.getHealth() + ConfigurationManager.getConfiguration().getInt(health));
          // Bigger stacks lose one item; health follows the same cap as above.
          player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
          player.updateInventory();
        }
        else if (player.getHealth() >= 20 - ConfigurationManager.getConfiguration().getInt(health)) {
          
          player.setHealth(20);
          player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
          player.updateInventory();
        }
      }
    }
  }
}
