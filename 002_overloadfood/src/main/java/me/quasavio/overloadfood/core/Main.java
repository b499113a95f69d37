/*
 * Starts the plugin: on enable it logs a banner, publishes itself as the static instance and hands
 * that instance to ConfigurationManager. It then creates an Updater and registers the command
 * executor and the interact listener. Name, version, author and description live in static fields
 * that the getters read from anywhere. onDisable clears the instance, so getInstance returns null
 * after the plugin is disabled.
 */
package me.quasavio.overloadfood.core;

import me.quasavio.overloadfood.commands.OverloadFoodCommand;
import me.quasavio.overloadfood.listeners.PlayerInteractListener;
import me.quasavio.overloadfood.utilities.Helper;
import me.quasavio.overloadfood.utilities.HelperType;

import net.gravitydevelopment.updater.Updater;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin 
{
	/**
	 * Set in onEnable before ConfigurationManager.setup reads it through getInstance. It is null
	 * before enable and after disable.
	 */
	private static Main instance;
	
	private static String pluginName = "OverloadFood";
	private static double pluginVersion = 0.3;
	private static String pluginAuthor = "SampleAuthor";
	private static String pluginDescription = "OverloadFood Is A Food Plugin Developed By SampleAuthor Specifically For A Server Called " + '"' + "SampleServer" + '"' + ".";
	
	private Updater updater;
	
	@Override
	public void onEnable()
	{
		// Can run before setInstance because getPluginVersion and getPluginAuthor read static
		// fields that are set when the class loads.
		Helper.printToConsole("v" + getPluginVersion() + " Developed By " + getPluginAuthor() + " Has Been Enabled!", HelperType.NORMAL);
		setInstance(this);
		// Each setter writes the field back with its own current value, so these calls leave the
		// metadata unchanged.
		setPluginName(pluginName);
		setPluginVersion(pluginVersion);
		setPluginAuthor(pluginAuthor);
		setPluginDescription(pluginDescription);
		
		ConfigurationManager.setup(Main.getInstance());
		
		updater = new Updater(this, 93642, this.getFile(), Updater.UpdateType.DEFAULT, true);
		
		registerCommands();
		registerListeners();
	}
	
	@Override
	public void onDisable()
	{
		Helper.printToConsole("v" + getPluginVersion() + " Developed By " + getPluginAuthor() + " Has Been Disabled.", HelperType.NORMAL);
		setInstance(null);
	}
	
	//Getter Methods:
	
	public static Main getInstance()
	{
		return instance;
	}
	
	public static String getPluginName()
	{
		return pluginName;
	}
	
	public static double getPluginVersion()
	{
		return pluginVersion;
	}
	
	public static String getPluginAuthor()
	{
		return pluginAuthor;
	}
	
	public static String getPluginDescription()
	{
		return pluginDescription;
	}
	
	//Setter Methods:
	
	public static void setInstance(final Main plugin)
	{
		instance = plugin;
	}
	
	public static void setPluginName(final String name)
	{
		pluginName = name;
	}
	
	public static void setPluginVersion(final double version)
	{
		pluginVersion = version;
	}
	
	public static void setPluginAuthor(final String author)
	{
		pluginAuthor = author;
	}
	
	public static void setPluginDescription(final String description)
	{
		pluginDescription = description;
	}
	
	//PluginManager:

	private PluginManager getPluginManager()
	{
		return Bukkit.getServer().getPluginManager();
	}
	
	//Commands Registration:
	
	private void registerCommands()
	{
		// getCommand returns null if "overloadfood" is not declared in plugin.yml, and this call
		// would then throw a NullPointerException.
		getCommand("overloadfood").setExecutor(new OverloadFoodCommand());
	}
	
	//Listeners Registration:
	
	private void registerListeners()
	{
		getPluginManager().registerEvents(new PlayerInteractListener(), this);
	}
}
