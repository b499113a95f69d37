// Stand-in for Bukkit's YamlConfiguration: reads a YAML file or stream through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration
{

    /**
     * Reads that file alone, with no defaults. A missing file gives an empty configuration, and
     * one that can't be read is reported and gives an empty configuration too.
     */
    public static YamlConfiguration loadConfiguration(File file)
    {
        YamlConfiguration configuration = new YamlConfiguration();
        if (file.exists())
        {
            try (InputStream stream = new FileInputStream(file))
            {
                configuration = loadConfiguration(new InputStreamReader(stream, StandardCharsets.UTF_8));
            }
            catch (Exception exception)
            {
                System.err.println("Cannot Load " + file + ": " + exception.getMessage());
            }
        }
        return configuration;
    }

    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(Reader reader)
    {
        YamlConfiguration configuration = new YamlConfiguration();
        Object data = new Yaml().load(reader);
        if (data instanceof Map)
        {
            configuration.values = (Map<String, Object>) data;
        }
        return configuration;
    }
}
