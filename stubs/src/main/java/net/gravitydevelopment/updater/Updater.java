// Stand-in for the Updater: its update server can't be reached from here, so it makes no network
// call and checks nothing.
package net.gravitydevelopment.updater;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class Updater
{
    public enum UpdateType
    {
        DEFAULT
    }

    public Updater(Plugin plugin, int projectId, File file, UpdateType type, boolean announce)
    {
        if (announce)
        {
            Bukkit.getServer().getConsoleSender().sendMessage("[Updater] No Update Check Was Made: The Update Server Is Not Reached By This Stand-In.");
        }
    }
}
