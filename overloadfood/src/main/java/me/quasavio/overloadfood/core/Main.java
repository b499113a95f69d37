package me.quasavio.overloadfood.core;

import me.quasavio.overloadfood.commands.OverloadFoodCommand;
import me.quasavio.overloadfood.listeners.PlayerInteractListener;
import me.quasavio.overloadfood.utilities.Helper;
import me.quasavio.overloadfood.utilities.HelperType;

import net.gravitydevelopment.updater.Updater;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * This is the plugin entry point. It keeps a static reference to itself for code that needs the
 * plugin but has no instance.
 */
public class Main extends JavaPlugin // Main Class (This Extends: JavaPlugin) - This File Is The Head Of Control.
{

	// Creating The Main Instance:
	private static Main instance;

	// Creating The Plugin Details:
	private static String pluginName = "OverloadFood";
	/**
	 * This is stored as a double, so it appears as "0.5" after the "v" prefix in the enable and
	 * disable messages.
	 */
	private static double pluginVersion = 0.5;
	private static String pluginAuthor = "SampleAuthor";
	private static String pluginDescription = "OverloadFood Is A Food Plugin Developed By SampleAuthor Specifically For A Server Called \"SampleServer\".";

	// Creating The Updater:
	@SuppressWarnings("unused")
	private Updater updater;

	/**
	 * A Method That Is Called When The Plugin Is Enabled.
	 */
	public void onEnable()
	{
		// Printing A Enable Message To The Console:
		Helper.printToConsole("v" + getPluginVersion() + " Developed By " + getPluginAuthor() + " Has Been Enabled!", HelperType.NORMAL);

		// Setting The Main Instance:
		setInstance(this);

		// Setting Up The Details Of The Plugin:
		setPluginName(pluginName);
		// These setters write each static field back with its own value, so the plugin details
		// stay as declared.
		setPluginVersion(pluginVersion);
		setPluginAuthor(pluginAuthor);
		setPluginDescription(pluginDescription);

		// Setting Up The Configuration:
		ConfigurationManager.setup(this);

		// Running The Updater:
		if (ConfigurationManager.getConfiguration().getBoolean("overloadFood.settings.automaticallyUpdate"))
		{
			// The updater is created only when "automaticallyUpdate" is true. It is given this
			// plugin's own jar file.
			updater = new Updater(this, 93642, this.getFile(), Updater.UpdateType.DEFAULT, true);
		}

		// Registering Commands & Listeners:
		registerCommands();
		// Listeners are registered last, after the instance and configuration are set up, because
		// every event reads both through Main.getInstance() and ConfigurationManager.
		registerListeners();
	}

	/**
	 * A Method That Is Called When The Plugin Is Disabled.
	 */
	public void onDisable()
	{
		// Printing A Disable Message To The Console:
		Helper.printToConsole("v" + getPluginVersion() + " Developed By " + getPluginAuthor() + " Has Been Disabled.", HelperType.NORMAL);

		// Clearing The Main Instance:
		setInstance(null);
	}

	/**
	 * A Method That Returns The Main Class Instance.
	 * 
	 * @return The Main Class Instance.
	 */
	public static Main getInstance()
	{
		// This is null before onEnable and after onDisable. Delayed tasks and event handlers pass
		// it to the scheduler, so they rely on the plugin being enabled.
		return instance;
	}

	/**
	 * A Method Which Both Requires & Allows Us To Obtain The Name Of The Plugin.
	 */
	public static String getPluginName()
	{
		return pluginName;
	}

	/**
	 * A Method Which Both Requires & Allows Us To Obtain The Version Of The Plugin.
	 */
	public static double getPluginVersion()
	{
		return pluginVersion;
	}

	/**
	 * A Method Which Both Requires & Allows Us To Obtain The Author Of The Plugin.
	 */
	public static String getPluginAuthor()
	{
		return pluginAuthor;
	}

	/**
	 * A Method Which Both Requires & Allows Us To Obtain The Description Of The Plugin.
	 */
	public static String getPluginDescription()
	{
		return pluginDescription;
	}

	/**
	 * A Method Which Both Requires & Allows Us To Set The Main Class Instance.
	 */
	public static void setInstance(Main plugin)
	{
		// The instance is static, so it is shared by every caller and cleared again in onDisable.
		instance = plugin;
	}

	/**
	 * A Method Which Both Requires & Allows Us To Set The Name Of The Plugin.
	 */
	public static void setPluginName(String name)
	{
		pluginName = name;
	}

	/**
	 * A Method Which Both Requires & Allows Us To Set The Version Of The Plugin.
	 */
	public static void setPluginVersion(double version)
	{
		pluginVersion = version;
	}

	/**
	 * A Method Which Both Requires & Allows Us To Set The Author Of The Plugin.
	 */
	public static void setPluginAuthor(String author)
	{
		pluginAuthor = author;
	}

	/**
	 * A Method Which Both Requires & Allows Us To Set The Description Of The Plugin.
	 */
	public static void setPluginDescription(String description)
	{
		pluginDescription = description;
	}

	/**
	 * A Method Which Requires & Allows Us To Obtain The Plugin Manager.
	 */
	private PluginManager getPluginManager()
	{
		return Bukkit.getServer().getPluginManager();
	}

	/**
	 * A Method Which Requires & Allows Us To Register Commands.
	 */
	private void registerCommands()
	{
		// Getting The Plugin Command Names & Registering Their Executors.
		this.getCommand("overloadfood").setExecutor(new OverloadFoodCommand());
	}

	/**
	 * A Method Which Requires & Allows Us To Register Listeners.
	 */
	private void registerListeners()
	{
		// Registering The Listeners:
		getPluginManager().registerEvents(new PlayerInteractListener(), this);
	}

}
