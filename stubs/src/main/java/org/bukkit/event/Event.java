// Bukkit API stand-in.
package org.bukkit.event;

public class Event {
    public boolean cancelled;

    /**
     * Every event cancellable here.
     */
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
