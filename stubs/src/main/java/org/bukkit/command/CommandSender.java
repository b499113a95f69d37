// Stand-in for Bukkit's CommandSender: each line of a message is printed, marked with who got it.
package org.bukkit.command;

import java.io.PrintStream;

public class CommandSender
{
    private final String name;
    private final PrintStream out;

    public CommandSender(String name, PrintStream out)
    {
        this.name = name;
        this.out = out;
    }

    public void sendMessage(String message)
    {
        for (String line : message.split("\n", -1))
        {
            out.println("[" + name + "] " + line);
        }
    }
}
