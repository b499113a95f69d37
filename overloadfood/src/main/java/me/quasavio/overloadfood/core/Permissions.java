/*
 * Holds the permission nodes the plugin checks as shared static fields, and builds the red
 * messages sent when a check fails.
 */
package me.quasavio.overloadfood.core;

import me.quasavio.overloadfood.utilities.Formatter;

import org.bukkit.permissions.Permission;

public class Permissions
{

    public Permissions() {}

    /*****   Commands   *****/
    public static Permission commandOverloadFoodHelp = new Permission("overloadfood.command.help");
    /**
     * Each node is a Permission object created once when the class loads and read wherever a check
     * is made.
     */
    public static Permission commandOverloadFoodReload = new Permission("overloadfood.command.reload");
    public static Permission commandOverloadFoodVersion = new Permission("overloadfood.command.version");
    public static Permission commandOverloadFoodConfigurationDisplay = new Permission("overloadFood.command.configuration.display");

    /*****   Food Actions   *****/
    public static Permission actionEat = new Permission("overloadfood.action.eat");

    /**
     * Builds the denial text for commands on each call, with Formatter's red colour code in front
     * so the client shows it in red.
     */
    public static String noPermissionCommand()
    {
        return Formatter.getColorRed() + "You Do Not Have The Permission To Execute That Command!";
    }

    /**
     * PlayerInteractListener sends this when a player without actionEat right-clicks with a food.
     */
    public static String noPermissionAction()
    {
        return Formatter.getColorRed() + "You Do Not Have The Permission To Perform That Action!";
    }

}
