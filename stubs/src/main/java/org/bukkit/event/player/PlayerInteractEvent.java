// Stand-in for Bukkit's PlayerInteractEvent: a player clicking with what it holds.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent
{
    private final Player player;
    private final Action action;

    public PlayerInteractEvent(Player player, Action action)
    {
        this.player = player;
        this.action = action;
    }

    public Player getPlayer()
    {
        return player;
    }

    public Action getAction()
    {
        return action;
    }

    /**
     * Bukkit passes a cancelled click on to neither the item nor the block. This stand-in has no
     * item or block uses, so there is nothing to hold back.
     */
    public void setCancelled(boolean cancelled)
    {
    }
}
