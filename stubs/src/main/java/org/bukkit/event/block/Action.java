// Stand-in for Bukkit's click actions: only those the plug-in and the stand-in server use.
package org.bukkit.event.block;

public enum Action
{
    LEFT_CLICK_AIR, RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
