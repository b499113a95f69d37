// Stand-in for Bukkit's potion effect types: only those the plug-in gives.
package org.bukkit.potion;

public enum PotionEffectType
{
    SPEED, REGENERATION
}
