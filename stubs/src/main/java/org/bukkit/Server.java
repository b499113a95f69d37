// Stand-in for the Bukkit server, which no registry here serves. It loads one plug-in jar (or its
// classes folder) as Bukkit does, enables it, puts one player online and takes that player's
// actions, one a line, until "stop" or the end of input; then it disables the plug-in.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server
{
    private final PrintStream out;
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console;
    private final Player player;
    private final Map<?, ?> permissions;
    private final JavaPlugin plugin;

    /**
     * Loads the plug-in at pluginFile and enables it, with its data folder, named after it, in
     * folder.
     */
    public Server(File pluginFile, File folder, PrintStream out) throws Exception
    {
        this.out = out;
        console = new CommandSender("console", out);
        player = new Player(out, new World(out));
        ClassLoader loader = new URLClassLoader(new URL[] { pluginFile.toURI().toURL() }, Server.class.getClassLoader());
        InputStream stream = loader.getResourceAsStream("plugin.yml");
        if (stream == null)
        {
            throw new IllegalArgumentException(pluginFile + " Holds No plugin.yml");
        }
        Map<String, Object> description = new Yaml().load(new InputStreamReader(stream, "UTF-8"));
        // Only the children of declared nodes are read here, and a node's default in plugin.yml is
        // ignored; Bukkit grants a node with default true to every player without a perm line.
        permissions = description.get("permissions") instanceof Map ? (Map<?, ?>) description.get("permissions") : Collections.emptyMap();
        Bukkit.setServer(this);
        plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main")), true, loader).getDeclaredConstructor().newInstance();
        plugin.initialize(pluginFile, new File(folder, String.valueOf(description.get("name"))), description);
        // onLoad is never called here, while Bukkit calls it before onEnable.
        plugin.onEnable();
    }

    public BukkitScheduler getScheduler()
    {
        return scheduler;
    }

    public PluginManager getPluginManager()
    {
        return pluginManager;
    }

    public CommandSender getConsoleSender()
    {
        return console;
    }

    /**
     * Takes the actions until "stop" or the end of input, then disables the plug-in.
     */
    public void run(BufferedReader in) throws Exception
    {
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop"))
        {
            if (!line.trim().isEmpty() && !handle(line.trim()))
            {
                out.println("[server] Unknown Line: " + line);
            }
        }
        plugin.onDisable();
    }

    private boolean handle(String line) throws Exception
    {
        String[] words = line.split("\\s+");
        try
        {
            if (line.startsWith("/"))
            {
                return dispatch(player, words);
            }
            else if (words[0].equals("perm") && words.length == 2)
            {
                give(words[1]);
            }
            else if ((words[0].equals("hold") || words[0].equals("give")) && words.length == 3)
            {
                String[] item = words[1].split(":");
                Material type = Material.getMaterial(Integer.parseInt(item[0]));
                if (type == null)
                {
                    return false;
                }
                ItemStack stack = new ItemStack(type, Integer.parseInt(words[2]), item.length > 1 ? Short.parseShort(item[1]) : 0);
                if (words[0].equals("hold"))
                {
                    player.setItemInHand(stack);
                }
                else
                {
                    player.getInventory().addItem(stack);
                }
            }
            else if (words[0].equals("health") && words.length == 2)
            {
                player.setHealth(Double.parseDouble(words[1]));
            }
            else if (words[0].equals("food") && words.length == 2)
            {
                player.setFoodLevel(Integer.parseInt(words[1]));
            }
            else if (words[0].equals("rightclick") || words[0].equals("leftclick"))
            {
                pluginManager.callEvent(new PlayerInteractEvent(player, words[0].equals("rightclick") ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR));
            }
            else if (words[0].equals("tick") && words.length == 2)
            {
                scheduler.advance(Integer.parseInt(words[1]));
            }
            else if (words[0].equals("status"))
            {
                StringBuilder details = new StringBuilder();
                for (int index = 0; index < player.getInventory().getSize(); index++)
                {
                    if (index != player.getInventory().getHeldItemSlot() && player.getInventory().getItem(index) != null)
                    {
                        details.append(", slot ").append(index).append(": ").append(player.getInventory().getItem(index));
                    }
                }
                for (PotionEffect effect : player.getActivePotionEffects())
                {
                    details.append(", effect: ").append(effect.getType()).append(' ').append(effect.getDuration()).append(" ticks amplifier ").append(effect.getAmplifier());
                }
                out.println("[status] health: " + player.getHealth() + ", food level: " + player.getFoodLevel() + ", hand: " + player.getItemInHand() + details);
            }
            else
            {
                return dispatch(console, words);
            }
            return true;
        }
        catch (NumberFormatException exception)
        {
            return false;
        }
    }

    /**
     * Runs a command that plugin.yml declares; false when it declares none by that name.
     */
    private boolean dispatch(CommandSender sender, String[] words)
    {
        String label = sender == player ? words[0].substring(1) : words[0];
        PluginCommand command = plugin.getCommand(label);
        if (command != null)
        {
            command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
        }
        return command != null;
    }

    /**
     * Gives the player a node, and the children that plugin.yml declares for it.
     */
    private void give(String node)
    {
        player.addPermission(node);
        Object declared = permissions.get(node);
        Object children = declared instanceof Map ? ((Map<?, ?>) declared).get("children") : null;
        if (children instanceof Map)
        {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) children).entrySet())
            {
                // A child set to false is skipped here; Bukkit instead gives the player that child
                // negated.
                if (Boolean.TRUE.equals(child.getValue()))
                {
                    give(child.getKey().toString());
                }
            }
        }
    }

    public static void main(String[] arguments) throws Exception
    {
        if (arguments.length != 1)
        {
            System.err.println("Usage: java -jar stubs/target/stand-in-server.jar PLUGIN.jar");
            System.exit(2);
        }
        File jar = new File(arguments[0]).getAbsoluteFile();
        new Server(jar, jar.getParentFile(), System.out).run(new BufferedReader(new InputStreamReader(System.in, "UTF-8")));
    }
}
