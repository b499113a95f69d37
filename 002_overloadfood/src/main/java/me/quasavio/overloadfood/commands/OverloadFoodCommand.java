/*
 * Handles the /overloadfood command for players. Console senders are turned away, exactly one
 * argument is required, and help, reload or version is chosen by a case-insensitive match. Each
 * subcommand first checks its own node from Permissions and sends the shared denial message if the
 * check fails. Every reply is colored by prefixing Formatter color codes to the text.
 */
package me.quasavio.overloadfood.commands;

import me.quasavio.overloadfood.core.ConfigurationManager;
import me.quasavio.overloadfood.core.Main;
import me.quasavio.overloadfood.core.Permissions;
import me.quasavio.overloadfood.utilities.Formatter;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class OverloadFoodCommand implements CommandExecutor
{
	/**
	 * Always returns true, so Bukkit never prints the usage string from plugin.yml. Every error
	 * path sends its own message instead.
	 */
	@Override
	public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] arguments)
	{
		// Console and command-block senders are rejected because every branch below casts to
		// Player and checks that player's permissions.
		if (!(sender instanceof Player))
		{
			sender.sendMessage(Formatter.getColorRed() + "That Command Can Only Be Executed In-Game!");
		}
		else
		{
			final Player player = (Player) sender;
			// Passes only when exactly one argument is given. Both "/overloadfood" with none and
			// "/overloadfood help me" with two get the usage text.
			if (arguments.length < 1 || arguments.length > 1)
			{
				player.sendMessage(Formatter.getColorRed() + "Usage:" + "\n" + "/overloadfood help" + "\n" + "/overloadfood reload" + "\n" + "/overloadfood version");
			}
			else
			{
				// Always true here, since the check above lets only a single argument through.
				if (arguments.length == 1)
				{
					// Matching ignores case, so "HELP" and "Help" select this branch too.
					if (arguments[0].equalsIgnoreCase("help"))
					{
						// Each subcommand is gated by its own node, so a player can hold the help
						// node without the reload or version nodes.
						if (!player.hasPermission(Permissions.commandOverloadFoodHelp))
						{
							player.sendMessage(Permissions.noPermissionCommand());
						}
						else
						{
							// Blank lines and colored headers lay out the help page. The
							// permission names listed below are literal text and must be kept in
							// step with the nodes in Permissions by hand.
							player.sendMessage("");
							player.sendMessage(Formatter.getColorGray() + "<*>----<*>----<*> " + Formatter.getColorDarkGray() + "OverloadFood Help " + Formatter.getColorGray() + "<*>----<*>----<*>");
							player.sendMessage("");
							player.sendMessage(Formatter.getColorGray() + "Commands" + Formatter.getColorDarkGray() + ":");
							player.sendMessage("");
							player.sendMessage(Formatter.getColorRed() + "/overloadfood help " + Formatter.getColorDarkGray() + "- " + Formatter.getColorWhite() + "Display A List Of Commands, Permissions, And Other Information Relating To The OverloadFood Plugin.");
							player.sendMessage(Formatter.getColorRed() + "/overloadfood reload " + Formatter.getColorDarkGray() + "- " + Formatter.getColorWhite() + "Reload The OverloadFood Plugin Configuration File.");
							player.sendMessage(Formatter.getColorRed() + "/overloadfood version " + Formatter.getColorDarkGray() + "- " + Formatter.getColorWhite() + "Check The Version Of OverloadFood That You Are Using On Your Server.");
							player.sendMessage("");
							player.sendMessage(Formatter.getColorGray() + "Permissions" + Formatter.getColorDarkGray() + ":");
							player.sendMessage("");
							player.sendMessage(Formatter.getColorYellow() + "overloadfood.*" + Formatter.getColorDarkGray() + "- " + Formatter.getColorWhite() + "Give Any Specified Player Access To All Of The Permissions Relating To The OverloadFood Plugin.");
							player.sendMessage(Formatter.getColorYellow() + "overloadfood.command.help" + Formatter.getColorDarkGray() + "- " + Formatter.getColorWhite() + "Allow Any Specified Player To Use The Command /overloadfood help.");
							player.sendMessage(Formatter.getColorYellow() + "overloadfood.command.reload" + Formatter.getColorDarkGray() + "- " + Formatter.getColorWhite() + "Allow Any Specified Player To Use The Command /overloadfood reload.");
							player.sendMessage(Formatter.getColorYellow() + "overloadfood.command.version" + Formatter.getColorDarkGray() + "- " + Formatter.getColorWhite() + "Allow Any Specified Player To Use The Command /overloadfood version.");
							player.sendMessage(Formatter.getColorYellow() + "overloadfood.action.eat" + Formatter.getColorDarkGray() + "- " + Formatter.getColorWhite() + "Allow Any Specified Player To Eat Valid Food Types.");
							player.sendMessage("");
							player.sendMessage(Formatter.getColorGray() + "Other Information And Help" + Formatter.getColorDarkGray() + ":");
							player.sendMessage("");
							player.sendMessage(Formatter.getColorWhite() + "OverloadFood Is A Convenient Food System Plugin Based Off Of Brawl's WarZ Food System. This Plugin Was Developed By SampleAuthor, And Is Very Simple To Use. Simply Right Click On Any Valid Food Type That Is Provided In The Plugin, And Receive A Health And Hunger Boost.");
						}
					}
					else if (arguments[0].equalsIgnoreCase("reload"))
					{
						if (!player.hasPermission(Permissions.commandOverloadFoodReload))
						{
							player.sendMessage(Permissions.noPermissionCommand());
						}
						else
						{
							// The confirmation below is sent only after reloadConfiguration
							// returns without throwing.
							ConfigurationManager.reloadConfiguration();
							player.sendMessage(Formatter.getColorGray() + "The OverloadFood Plugin Configuration File Reloaded!");
						}
					}
					else if (arguments[0].equalsIgnoreCase("version"))
					{
						if (!player.hasPermission(Permissions.commandOverloadFoodVersion))
						{
							player.sendMessage(Permissions.noPermissionCommand());
						}
						else
						{
							// The version is a double joined into the string, so a value of 0.3
							// shows as "OverloadFood v0.3".
							player.sendMessage(Formatter.getColorGray() + "OverloadFood Version" + Formatter.getColorDarkGray() + ": " + Formatter.getColorWhite() + "OverloadFood v" + Main.getPluginVersion());
						}
					}
					else
					{
						// Any other single argument, such as "/overloadfood foo", gets the same
						// usage text as a wrong argument count.
						player.sendMessage(Formatter.getColorRed() + "Usage:" + "\n" + "/overloadfood help" + "\n" + "/overloadfood reload" + "\n" + "/overloadfood version");
					}
				}
			}
		}
		return true;
	}
}
