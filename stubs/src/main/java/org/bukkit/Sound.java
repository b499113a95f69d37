// Stand-in for Bukkit's sounds: only the one the plug-in plays.
package org.bukkit;

public enum Sound
{
    BURP
}
