// Stand-in for Bukkit's PluginCommand: a command declared in plugin.yml, run by its executor.
package org.bukkit.command;

public class PluginCommand extends Command
{
    private CommandExecutor executor;

    public PluginCommand(String name, String usage)
    {
        super(name, usage);
    }

    public void setExecutor(CommandExecutor executor)
    {
        this.executor = executor;
    }

    /**
     * As Bukkit does, a false answer is read as misuse and the usage text is sent.
     */
    public boolean execute(CommandSender sender, String label, String[] arguments)
    {
        boolean done = executor != null && executor.onCommand(sender, this, label, arguments);
        if (!done)
        {
            sender.sendMessage(getUsage());
        }
        return done;
    }
}
