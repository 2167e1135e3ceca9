// Bukkit API stand-in.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public class Bukkit {
    public static Server server;

    public static Server getServer() {
        return server;
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static void broadcastMessage(String message) {
        for (Player p : server.getOnlinePlayers()) {
            p.sendMessage(message);
        }
        server.getConsoleSender().sendMessage(message);
    }

    public static Player getPlayer(String name) {
        // Exact names only; Bukkit also accepts a case-insensitive prefix.
        return server.players.get(name);
    }
}
