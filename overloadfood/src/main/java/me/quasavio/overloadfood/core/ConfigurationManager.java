/*
 * Keeps the plugin configuration and its config.yml file as static state shared by the whole
 * plugin. setup must run before getConfiguration, saveConfiguration or reloadConfiguration,
 * because until then both fields are null. Errors while creating or saving the file are printed to
 * the console, not thrown.
 */
package me.quasavio.overloadfood.core;

import java.io.File;

import me.quasavio.overloadfood.utilities.Formatter;
import me.quasavio.overloadfood.utilities.Helper;
import me.quasavio.overloadfood.utilities.HelperType;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class ConfigurationManager {
  
  private static File configurationFile;
  private static FileConfiguration configuration;
  
  public static void setup(Plugin plugin) {
    
    configuration = plugin.getConfig();
    // Copies defaults into the loaded values so that keys missing from the file are present when
    // it is saved.
    configuration.options().copyDefaults(true);
    configurationFile = new File(plugin.getDataFolder(), "config.yml");
    saveConfiguration();
    
    if (!plugin.getDataFolder().exists()) {
      
      plugin.getDataFolder().mkdir();
    }
    // Creates an empty file only when it does not yet exist, and reports any exception instead of
    // throwing it.
    if (!configurationFile.exists()) {
      
      try {
        
        configurationFile.createNewFile();
      }
      catch (Exception exception) {
        
        Helper.printToConsole(Formatter.getColorRed() + "Could Not Create config.yml!", HelperType.ERROR);
      }
    }
  }
  
  public static FileConfiguration getConfiguration() {
    
    return configuration;
  }
  
  public static void saveConfiguration() {
    
    try {
      
      configuration.save(configurationFile);
    }
    catch (Exception exception) {
      
      Helper.printToConsole(Formatter.getColorRed() + "Could Not Save config.yml!", HelperType.ERROR);
    }
  }
  
  public static void reloadConfiguration() {
    
    // Replaces the shared reference with a new object read from the file. Defaults are not copied
    // into it, and plugin.getConfig is left unchanged.
    configuration = YamlConfiguration.loadConfiguration(configurationFile);
  }
}
