// Bukkit API stand-in.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private long tick;

    public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        // Rescheduling the same Runnable keeps one entry with the newest time, unlike Bukkit.
        tasks.put(task, tick + delay);
    }

    public void run(long ticks) {
        for (long end = tick + ticks; tick < end; ) {
            tick++;
            for (Map.Entry<Runnable, Long> task : new ArrayList<>(tasks.entrySet())) {
                if (task.getValue() <= tick) {
                    tasks.remove(task.getKey());
                    task.getKey().run();
                }
            }
        }
    }
}
