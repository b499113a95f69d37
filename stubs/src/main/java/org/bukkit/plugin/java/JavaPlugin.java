// Stand-in for Bukkit's JavaPlugin: the plug-in's jar, data folder, configuration and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
    private File file;
    private File dataFolder;
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private FileConfiguration config;

    /**
     * Called by the server once, before onEnable, with plugin.yml as read from the jar.
     */
    public final void initialize(File file, File dataFolder, Map<String, Object> description)
    {
        this.file = file;
        this.dataFolder = dataFolder;
        Object declared = description.get("commands");
        if (declared instanceof Map)
        {
            for (Map.Entry<?, ?> command : ((Map<?, ?>) declared).entrySet())
            {
                Object usage = command.getValue() instanceof Map ? ((Map<?, ?>) command.getValue()).get("usage") : null;
                String name = command.getKey().toString().toLowerCase();
                commands.put(name, new PluginCommand(name, usage == null ? null : usage.toString()));
            }
        }
    }

    public void onEnable()
    {
    }

    public void onDisable()
    {
    }

    public File getFile()
    {
        return file;
    }

    public File getDataFolder()
    {
        return dataFolder;
    }

    /**
     * Null for a command that plugin.yml does not declare.
     */
    public PluginCommand getCommand(String name)
    {
        return commands.get(name.toLowerCase());
    }

    /**
     * Loads config.yml from the data folder on the first call, with the config.yml inside the jar
     * as its defaults.
     */
    public FileConfiguration getConfig()
    {
        if (config == null)
        {
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
            InputStream defaults = getClass().getResourceAsStream("/config.yml");
            if (defaults != null)
            {
                config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
            }
        }
        return config;
    }
}
