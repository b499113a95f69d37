// Stand-in for Bukkit's FileConfiguration: nested YAML values reached by dotted paths, with
// defaults, saved through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Keeps values as plain nested maps, reads dotted paths, and falls back to the defaults only where
 * a path is missing or null.
 */
public class FileConfiguration
{
    protected Map<String, Object> values = new LinkedHashMap<String, Object>();
    private FileConfiguration defaults;
    private final Options options = new Options();

    public class Options
    {
        private boolean copyDefaults;

        public Options copyDefaults(boolean copyDefaults)
        {
            this.copyDefaults = copyDefaults;
            return this;
        }
    }

    public Options options()
    {
        return options;
    }

    public void setDefaults(FileConfiguration defaults)
    {
        this.defaults = defaults;
    }

    /**
     * Walks a path such as "overloadFood.settings.eatDelay" through the nested sections, and falls
     * back to the defaults where the value is missing.
     */
    public Object get(String path)
    {
        Object value = values;
        for (String key : path.split("\\."))
        {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public boolean getBoolean(String path)
    {
        Object value = get(path);
        // A value that is present but not a Boolean gives false here, without the fallback to the
        // default's value that Bukkit makes; getInt below does the same, giving zero for a value
        // that is not a number.
        return value instanceof Boolean && (Boolean) value;
    }

    public int getInt(String path)
    {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public String getString(String path)
    {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    /**
     * Writes the values, and the defaults as well when copyDefaults is set, creating any missing
     * parent folder.
     */
    public void save(File file) throws IOException
    {
        if (options.copyDefaults && defaults != null)
        {
            values = merge(defaults.values, values);
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))
        {
            new Yaml(dumperOptions).dump(values, writer);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> merge(Map<String, Object> defaults, Map<String, Object> values)
    {
        Map<String, Object> merged = new LinkedHashMap<String, Object>(defaults);
        for (Map.Entry<String, Object> entry : values.entrySet())
        {
            Object base = merged.get(entry.getKey());
            boolean sections = base instanceof Map && entry.getValue() instanceof Map;
            merged.put(entry.getKey(), sections ? merge((Map<String, Object>) base, (Map<String, Object>) entry.getValue()) : entry.getValue());
        }
        return merged;
    }
}
