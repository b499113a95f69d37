// Stand-in for Bukkit's scheduler: a delayed task runs once the server has advanced its ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler
{
    private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<Long, List<Runnable>>();
    private long currentTick;
    private int lastTaskId;

    /**
     * A delay of zero runs the task on the next tick, as Bukkit does.
     */
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay)
    {
        long due = currentTick + Math.max(delay, 1);
        if (!tasks.containsKey(due))
        {
            tasks.put(due, new ArrayList<Runnable>());
        }
        tasks.get(due).add(task);
        return ++lastTaskId;
    }

    public void advance(int ticks)
    {
        for (int tick = 0; tick < ticks; tick++)
        {
            List<Runnable> due = tasks.remove(++currentTick);
            if (due != null)
            {
                for (Runnable task : due)
                {
                    task.run();
                }
            }
        }
    }
}
