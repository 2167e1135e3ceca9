// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.Set;
import java.util.TreeSet;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender implements Entity {
    public final Set<String> hidden = new TreeSet<>();
    public PlayerInventory open;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private GameMode gameMode = GameMode.SURVIVAL;
    private Location location;
    private double health = 20;

    public Player(String name, Location location) {
        super(name);
        this.location = location;
    }

    /**
     * Always the name; Bukkit's display name can be changed.
     */
    public String getDisplayName() {
        return getName();
    }

    /**
     * Ignored here; Bukkit shows this name in the player list.
     */
    public void setPlayerListName(String name) {
    }

    public void chat(String message) {
        if (message.startsWith("/")) {
            Bukkit.getServer().dispatch(this, message.substring(1));
        } else {
            Bukkit.broadcastMessage("<" + getName() + "> " + message);
        }
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        ItemStack item = inventory.contents[inventory.held];
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    public void showPlayer(Player player) {
        hidden.remove(player.getName());
    }

    public void hidePlayer(Player player) {
        if (player != this) {
            hidden.add(player.getName());
        }
    }

    public void updateInventory() {
    }

    public void openInventory(PlayerInventory inventory) {
        open = inventory;
    }

    public Location getLocation() {
        return location.clone();
    }

    public void teleport(Location to) {
        location = to.clone();
    }

    /**
     * Always 20 here; nothing sets it.
     */
    public double getHealth() {
        return health;
    }
}
