// Stand-in for Bukkit's Plugin.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Declares only the configuration and the data folder.
 */
public interface Plugin
{
    FileConfiguration getConfig();

    File getDataFolder();
}
