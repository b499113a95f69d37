/*
 * Answers the /overloadfood command in chat. The sender must be a player; the argument count picks
 * a branch, the first word picks the subcommand, and only then is that subcommand's permission
 * checked. Every reply is one string built from Formatter colour codes and fixed text, and is sent
 * with sendMessage. Reload and the configuration listing go through the static
 * ConfigurationManager, and the version comes from Main, so this class keeps no state between
 * calls. Every path ends in return true, whatever was typed.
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

/**
 * Handles /overloadfood and its subcommands help, reload, version and "configuration display".
 * Each subcommand is matched by name before its permission is checked, so unknown input gets the
 * usage text whatever the sender may do.
 */
public class OverloadFoodCommand implements CommandExecutor
{
    /**
     * Neither command nor label is read, so the reply depends only on the sender and the
     * arguments. Bukkit passes the words after the label already split on spaces, so
     * "/overloadfood configuration display" arrives as ["configuration", "display"] and takes the
     * two-argument branch.
     */
    public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] arguments)
    {
        // No subcommand works from the console or a command block, including reload. A non-player
        // only ever gets this one message.
        if(!(sender instanceof Player))
        {
            // The method still falls through to return true afterwards, and the test that types
            // "overloadfood help" at the console expects exactly this red line.
            sender.sendMessage(Formatter.getColorRed() + "That Command Can Only Be Executed In-Game!");
        }
        else
        {
            // The cast cannot fail, since the instanceof test above has already sent every other
            // kind of sender to the other branch. This player is both the one checked for
            // permissions and the one who gets every reply.
            final Player player = (Player)sender;
            // Only one or two arguments are valid. No arguments, or three or more, fall through to
            // the usage message at the end.
            if(arguments.length >= 1 && arguments.length <= 2)
            {
                // Example: "/overloadfood version" gives one argument and is handled here, while
                // "/overloadfood help me please" gives three and gets the usage at the end of the
                // method.
                if(arguments.length == 1)
                {
                    // Subcommand names are compared ignoring case, so "HELP" and "Help" behave the
                    // same.
                    if(arguments[0].equalsIgnoreCase("help"))
                    {
                        // Without this node the player sees the denial and none of the help. Once
                        // the node is granted, the same command prints the full list, as the help
                        // test checks.
                        if(!player.hasPermission(Permissions.commandOverloadFoodHelp))
                        {
                            // The denial text is shared by every subcommand, so it does not say
                            // which node is missing.
                            player.sendMessage(Permissions.noPermissionCommand());
                        }
                        else
                        {
                            // The empty messages are blank spacer lines in chat.
                            player.sendMessage("");
                            // The header is one message whose colour switches from gray to dark
                            // gray and back. The help test matches this exact string, colour codes
                            // included, so rewording it changes what that test looks for.
                            player.sendMessage(Formatter.getColorGray() + "<*>----<*>----<*> " + Formatter.getColorDarkGray() + "OverloadFood Help " + Formatter.getColorGray() + "<*>----<*>----<*>");
                            player.sendMessage("");
                            player.sendMessage(Formatter.getColorGray() + "Commands" + Formatter.getColorDarkGray() + ":");
                            player.sendMessage("");
                            // The four entries follow the order in which the branches below test
                            // names, one message each, red for the command and white for its
                            // description.
                            player.sendMessage(Formatter.getColorRed() + "/overloadfood help " + Formatter.getColorDarkGray() + "- " + Formatter.getColorWhite() + "Display A List Of Commands, Permissions, And Other Information Relating To The OverloadFood Plugin.");
                            player.sendMessage(Formatter.getColorRed() + "/overloadfood reload " + Formatter.getColorDarkGray() + "- " + Formatter.getColorWhite() + "Reload The OverloadFood Plugin Configuration File.");
                            player.sendMessage(Formatter.getColorRed() + "/overloadfood version " + Formatter.getColorDarkGray() + "- " + Formatter.getColorWhite() + "Check The Version Of OverloadFood That You Are Using On Your Server.");
                            player.sendMessage(Formatter.getColorRed() + "/overloadfood configuration display " + Formatter.getColorDarkGray() + "- " + Formatter.getColorWhite() + "Display The OverloadFood Plugin Configuration File And All Of It's Containing Values.");
                            player.sendMessage("");
                            player.sendMessage(Formatter.getColorGray() + "Permissions" + Formatter.getColorDarkGray() + ":");
                            player.sendMessage("");
                            // These permission nodes are literal text, not read from Permissions.
                            // Renaming a node there leaves this list unchanged, so the two must be
                            // kept in step by hand.
                            player.sendMessage(Formatter.getColorYellow() + "overloadfood.* " + Formatter.getColorDarkGray() + "- " + Formatter.getColorWhite() + "Give Any Specified Player Access To All Of The Permissions Relating To The OverloadFood Plugin.");
                            player.sendMessage(Formatter.getColorYellow() + "overloadfood.command.help " + Formatter.getColorDarkGray() + "- " + Formatter.getColorWhite() + "Allow Any Specified Player To Use The Command /overloadfood help.");
                            player.sendMessage(Formatter.getColorYellow() + "overloadfood.command.reload " + Formatter.getColorDarkGray() + "- " + Formatter.getColorWhite() + "Allow Any Specified Player To Use The Command /overloadfood reload.");
                            player.sendMessage(Formatter.getColorYellow() + "overloadfood.command.version " + Formatter.getColorDarkGray() + "- " + Formatter.getColorWhite() + "Allow Any Specified Player To Use The Command /overloadfood version.");
                            player.sendMessage(Formatter.getColorYellow() + "overloadfood.command.configuration.display " + Formatter.getColorDarkGray() + "- " + Formatter.getColorWhite() + "Allow Any Specified Player To Use The Command /overloadfood configuration display.");
                            // This node is not checked anywhere in this class;
                            // Permissions.actionEat holds it for eating.
                            player.sendMessage(Formatter.getColorYellow() + "overloadfood.action.eat " + Formatter.getColorDarkGray() + "- " + Formatter.getColorWhite() + "Allow Any Specified Player To Eat Valid Food Types.");
                            player.sendMessage("");
                            player.sendMessage(Formatter.getColorGray() + "Other Information And Help" + Formatter.getColorDarkGray() + ":");
                            player.sendMessage("");
                            // The whole paragraph is one chat message, and the client wraps it.
                            player.sendMessage(Formatter.getColorWhite() + "OverloadFood Is A Convenient Food System Plugin Based Off Of Brawl's WarZ Food System. This Plugin Was Developed By ExampleAuthor, And Is Very Simple To Use. Simply Right Click On Any Valid Food Type That Is Provided In The Plugin, And Receive A Health And Hunger Boost.");
                        }
                    }
                    else if(arguments[0].equalsIgnoreCase("reload"))
                    {
                        // The check comes only after "reload" has matched, so a player without the
                        // node never reaches ConfigurationManager.reloadConfiguration.
                        if(!player.hasPermission(Permissions.commandOverloadFoodReload))
                        {
                            player.sendMessage(Permissions.noPermissionCommand());
                        }
                        else
                        {
                            // The reload runs before the confirmation is sent. If it throws, the
                            // exception leaves onCommand and the player gets no "Reloaded" line.
                            ConfigurationManager.reloadConfiguration();
                            // Example from the tests: after eatDelay is changed on disk from 3 to
                            // 7, the listing shows 3 before this line is sent and 7 after it. So
                            // the reload reads the file again rather than reusing the loaded
                            // values.
                            player.sendMessage(Formatter.getColorGray() + "The OverloadFood Plugin Configuration File Reloaded!");
                        }
                    }
                    else if(arguments[0].equalsIgnoreCase("version"))
                    {
                        if(!player.hasPermission(Permissions.commandOverloadFoodVersion))
                        {
                            player.sendMessage(Permissions.noPermissionCommand());
                        }
                        else
                        {
                            // The version comes from Main.getPluginVersion, so no version number
                            // is kept in this class.
                            player.sendMessage(Formatter.getColorGray() + "OverloadFood Version" + Formatter.getColorDarkGray() + ": " + Formatter.getColorWhite() + "OverloadFood v" + Main.getPluginVersion());
                        }
                    }
                    else
                    {
                        // This usage text appears on every rejected path and is repeated word for
                        // word at each one. A new subcommand has to be added to all four copies
                        // and to the help list.
                        player.sendMessage(Formatter.getColorRed() + "Usage:\n/overloadfood help\n/overloadfood reload\n/overloadfood version\n/overloadfood configuration display");
                    }
                }
                else if(arguments.length == 2)
                {
                    // Example: "/overloadfood configuration x" matches this word but not "display"
                    // and gets the usage from the inner else, while "/overloadfood version now"
                    // fails here and gets it from the outer one.
                    if(arguments[0].equalsIgnoreCase("configuration"))
                    {
                        // "configuration" is only valid with a second word. Used alone it has one
                        // argument and gets the usage text from the one-argument branch.
                        if(arguments[1].equalsIgnoreCase("display"))
                        {
                            // The node is checked only after both words match, so a player without
                            // it who types a wrong second word still gets the usage, not the
                            // denial.
                            if(!player.hasPermission(Permissions.commandOverloadFoodConfigurationDisplay))
                            {
                                player.sendMessage(Permissions.noPermissionCommand());
                            }
                            else
                            {
                                // The listing is rebuilt from typed getters on the live
                                // configuration, not copied from the file. It shows values as they
                                // stand after the last reload, in a fixed layout. A key added to
                                // the file does not appear until a line is added here.
                                player.sendMessage(Formatter.getColorGray() + "OverloadFood Configuration File" + Formatter.getColorDarkGray() + ":");
                                player.sendMessage("");
                                // The listing imitates the YAML layout with two spaces per level:
                                // "overloadFood:" at none, "settings:" at two, and keys such as "
                                // eatDelay: 3" at four. The tests match these lines with their
                                // exact leading spaces.
                                player.sendMessage("overloadFood:");
                                player.sendMessage("  settings:");
                                // Missing or mistyped keys show the getter defaults rather than an
                                // error: false for getBoolean and 0 for getInt.
                                player.sendMessage("    ticks: " + ConfigurationManager.getConfiguration().getBoolean("overloadFood.settings.ticks"));
                                player.sendMessage("    seconds: " + ConfigurationManager.getConfiguration().getBoolean("overloadFood.settings.seconds"));
                                player.sendMessage("    automaticallyUpdate: " + ConfigurationManager.getConfiguration().getBoolean("overloadFood.settings.automaticallyUpdate"));
                                // In the tests the default 3 lets a second can through 60 ticks
                                // after the first but not 59, and the same 3 counts as ticks when
                                // settings.ticks is on and seconds is off.
                                player.sendMessage("    eatDelay: " + ConfigurationManager.getConfiguration().getInt("overloadFood.settings.eatDelay"));
                                player.sendMessage("    eatSound: " + ConfigurationManager.getConfiguration().getBoolean("overloadFood.settings.eatSound"));
                                player.sendMessage("    dropCan: " + ConfigurationManager.getConfiguration().getBoolean("overloadFood.settings.dropCan"));
                                player.sendMessage("  food:");
                                player.sendMessage("    canOfPepsi:");
                                // Each food repeats the same keys under its own name, so another
                                // food needs another block of five lines with its own paths.
                                player.sendMessage("      enabled: " + ConfigurationManager.getConfiguration().getBoolean("overloadFood.food.canOfPepsi.enabled"));
                                player.sendMessage("      replenishments:");
                                player.sendMessage("        health: " + ConfigurationManager.getConfiguration().getInt("overloadFood.food.canOfPepsi.replenishments.health"));
                                player.sendMessage("        hunger: " + ConfigurationManager.getConfiguration().getInt("overloadFood.food.canOfPepsi.replenishments.hunger"));
                                player.sendMessage("    cannedBeans:");
                                player.sendMessage("      enabled: " + ConfigurationManager.getConfiguration().getBoolean("overloadFood.food.cannedBeans.enabled"));
                                player.sendMessage("      replenishments:");
                                // In the tests the canned beans, item 351:4, take health from 10
                                // to 14 and food from 8 to 14, a gain of 4 and 6.
                                player.sendMessage("        health: " + ConfigurationManager.getConfiguration().getInt("overloadFood.food.cannedBeans.replenishments.health"));
                                player.sendMessage("        hunger: " + ConfigurationManager.getConfiguration().getInt("overloadFood.food.cannedBeans.replenishments.hunger"));
                                player.sendMessage("    cannedPasta:");
                                player.sendMessage("      enabled: " + ConfigurationManager.getConfiguration().getBoolean("overloadFood.food.cannedPasta.enabled"));
                                player.sendMessage("      replenishments:");
                                player.sendMessage("        health: " + ConfigurationManager.getConfiguration().getInt("overloadFood.food.cannedPasta.replenishments.health"));
                                player.sendMessage("        hunger: " + ConfigurationManager.getConfiguration().getInt("overloadFood.food.cannedPasta.replenishments.hunger"));
                                player.sendMessage("    cannedFish:");
                                player.sendMessage("      enabled: " + ConfigurationManager.getConfiguration().getBoolean("overloadFood.food.cannedFish.enabled"));
                                player.sendMessage("      replenishments:");
                                player.sendMessage("        health: " + ConfigurationManager.getConfiguration().getInt("overloadFood.food.cannedFish.replenishments.health"));
                                player.sendMessage("        hunger: " + ConfigurationManager.getConfiguration().getInt("overloadFood.food.cannedFish.replenishments.hunger"));
                                player.sendMessage("    mountainDew:");
                                player.sendMessage("      enabled: " + ConfigurationManager.getConfiguration().getBoolean("overloadFood.food.mountainDew.enabled"));
                                player.sendMessage("      replenishments:");
                                player.sendMessage("        health: " + ConfigurationManager.getConfiguration().getInt("overloadFood.food.mountainDew.replenishments.health"));
                                player.sendMessage("        hunger: " + ConfigurationManager.getConfiguration().getInt("overloadFood.food.mountainDew.replenishments.hunger"));
                                // This section holds the items that give potion effects, so its
                                // keys (time and a level) differ from the replenishments of the
                                // food blocks.
                                player.sendMessage("  other:");
                                player.sendMessage("    sugar:");
                                player.sendMessage("      enabled: " + ConfigurationManager.getConfiguration().getBoolean("overloadFood.other.sugar.enabled"));
                                // The number is printed raw. In the tests the default gives a
                                // 200-tick speed effect under the default settings, and a 10-tick
                                // one when ticks is on and seconds is off.
                                player.sendMessage("      time: " + ConfigurationManager.getConfiguration().getInt("overloadFood.other.sugar.time"));
                                player.sendMessage("      speedLevel: " + ConfigurationManager.getConfiguration().getInt("overloadFood.other.sugar.speedLevel"));
                                player.sendMessage("      message:");
                                // The message text below is printed as stored, so its & colour
                                // codes appear as typed. The tests expect "&bYou Feel A Sugar
                                // Rush!" here, while a player who eats sugar receives it coloured.
                                player.sendMessage("        enabled: " + ConfigurationManager.getConfiguration().getBoolean("overloadFood.other.sugar.message.enabled"));
                                // getString gives null for a missing key, and string concatenation
                                // then prints "null" inside the quotes.
                                player.sendMessage("        text: \"" + ConfigurationManager.getConfiguration().getString("overloadFood.other.sugar.message.text") + "\"");
                                player.sendMessage("    goldenApple:");
                                player.sendMessage("      enabled: " + ConfigurationManager.getConfiguration().getBoolean("overloadFood.other.goldenApple.enabled"));
                                player.sendMessage("      time: " + ConfigurationManager.getConfiguration().getInt("overloadFood.other.goldenApple.time"));
                                // The golden apple has no message keys, unlike sugar, so its block
                                // ends here.
                                player.sendMessage("      regenerationLevel: " + ConfigurationManager.getConfiguration().getInt("overloadFood.other.goldenApple.regenerationLevel"));
                            }
                        }
                        else
                        {
                            // Example: "/overloadfood configuration x" ends here.
                            player.sendMessage(Formatter.getColorRed() + "Usage:\n/overloadfood help\n/overloadfood reload\n/overloadfood version\n/overloadfood configuration display");
                        }
                    }
                    else
                    {
                        // Example: "/overloadfood version now" ends here, since any two-argument
                        // input whose first word is not "configuration" is refused.
                        player.sendMessage(Formatter.getColorRed() + "Usage:\n/overloadfood help\n/overloadfood reload\n/overloadfood version\n/overloadfood configuration display");
                    }
                }
            }
            else
            {
                // Reached with no arguments, as in a bare "/overloadfood", or with three or more,
                // as in "/overloadfood help me please".
                player.sendMessage(Formatter.getColorRed() + "Usage:\n/overloadfood help\n/overloadfood reload\n/overloadfood version\n/overloadfood configuration display");
            }
        }
        // Because every path returns true, Bukkit never adds the usage line from plugin.yml; all
        // feedback, including for wrong input, comes from the messages above.
        return true;
    }
}
