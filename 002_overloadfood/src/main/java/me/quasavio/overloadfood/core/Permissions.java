/*
 * Holds the plugin's permission nodes as shared static Permission objects and builds the red
 * denial messages that callers send when a check fails.
 */
package me.quasavio.overloadfood.core;

import me.quasavio.overloadfood.utilities.Formatter;

import org.bukkit.permissions.Permission;

public class Permissions 
{
	//Commands Permissions Setup:
	
	public static Permission commandOverloadFoodHelp = new Permission("overloadfood.command.help");
	public static Permission commandOverloadFoodReload = new Permission("overloadfood.command.reload");
	public static Permission commandOverloadFoodVersion = new Permission("overloadfood.command.version");
	
	//Actions Permissions Setup:
	
	public static Permission actionEat = new Permission("overloadfood.action.eat");
	
	//Static Methods:
	
	public static String noPermissionCommand()
	{
		// Builds a new string on each call, prefixed with Formatter's red code. Every denial
		// branch in OverloadFoodCommand sends this message.
		return Formatter.getColorRed() + "You Do Not Have The Permission To Execute That Command!";
	}
	
	public static String noPermissionAction()
	{
		return Formatter.getColorRed() + "You Do Not Have The Permission To Perform That Action!";
	}
}
