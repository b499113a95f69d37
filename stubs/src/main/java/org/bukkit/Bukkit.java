// Stand-in for Bukkit's static entry point, which no registry here serves.
package org.bukkit;

public final class Bukkit
{
    private static Server server;

    public static Server getServer()
    {
        return server;
    }

    public static void setServer(Server server)
    {
        Bukkit.server = server;
    }
}
