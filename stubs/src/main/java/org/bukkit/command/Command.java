// Stand-in for Bukkit's Command: it holds the usage text sent when the command is misused.
package org.bukkit.command;

public abstract class Command
{
    private final String usage;

    protected Command(String name, String usage)
    {
        this.usage = usage == null ? "/" + name : usage;
    }

    public String getUsage()
    {
        return usage;
    }
}
