package me.quasavio.overloadfood.utilities;

import me.quasavio.overloadfood.core.Main;

import org.bukkit.Bukkit;

public class Helper
{

    /**
     * Sends A Message To The Server Console, With The Plugin Name In Front. Main calls this before
     * its instance is set, so only the static plugin details are read here.
     */
    public static void printToConsole(String message, HelperType type)
    {
        Bukkit.getServer().getConsoleSender().sendMessage("[" + Main.getPluginName() + "] " + (type == HelperType.ERROR ? "Error: " : "") + message);
    }

}
