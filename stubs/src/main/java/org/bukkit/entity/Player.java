// Stand-in for Bukkit's Player: health, food level, the item in hand, permissions and effects.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.Permission;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Holds a player's state in plain fields and maps, keeping permission names in lower case.
 */
public class Player extends CommandSender
{
    private final UUID uniqueId = UUID.randomUUID();
    private final World world;
    private final Location location = new Location();
    private final PlayerInventory inventory = new PlayerInventory();
    private final Set<String> permissions = new HashSet<String>();
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
    private double health = 20;
    private int foodLevel = 20;

    public Player(PrintStream out, World world)
    {
        super("player", out);
        this.world = world;
    }

    public UUID getUniqueId()
    {
        return uniqueId;
    }

    public World getWorld()
    {
        return world;
    }

    public Location getLocation()
    {
        return location;
    }

    public double getHealth()
    {
        return health;
    }

    public void setHealth(double health)
    {
        // Any value is stored here, where Bukkit throws for health below zero or above the
        // maximum.
        this.health = health;
    }

    public int getFoodLevel()
    {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel)
    {
        this.foodLevel = foodLevel;
    }

    public PlayerInventory getInventory()
    {
        return inventory;
    }

    public ItemStack getItemInHand()
    {
        return inventory.getItemInHand();
    }

    public void setItemInHand(ItemStack item)
    {
        inventory.setItemInHand(item);
    }

    /**
     * Empty here, where Bukkit sends the inventory to the client again.
     */
    public void updateInventory()
    {
    }

    public void addPermission(String node)
    {
        permissions.add(node.toLowerCase());
    }

    /**
     * Bukkit compares permission names ignoring case.
     */
    public boolean hasPermission(Permission permission)
    {
        return permissions.contains(permission.getName().toLowerCase());
    }

    public void addPotionEffect(PotionEffect effect)
    {
        effects.put(effect.getType(), effect);
    }

    public Collection<PotionEffect> getActivePotionEffects()
    {
        return effects.values();
    }
}
