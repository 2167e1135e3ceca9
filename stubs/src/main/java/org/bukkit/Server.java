// Minecraft server stand-in: loads the plug-in from plugin.yml and takes players' actions from its input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final CommandSender console = new CommandSender("console");
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final World world = new World();
    public final JavaPlugin plugin;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public Server(File folder) throws Exception {
        // Reassigned by every new Server; Bukkit lets its server be set only once.
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.server = this;
        plugin.dataFolder = new File(folder, "plugins/" + description.get("name"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            plugin.commands.put((String) name, new PluginCommand((String) name, plugin));
        }
        plugin.onEnable();
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = plugin.getCommand(words[0]);
        // An unknown command throws here and the executor's result is ignored; Bukkit returns
        // false for unknown commands and shows the usage text when an executor returns false.
        command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void act(String line) throws Exception {
        String[] words = line.split(" ");
        Player p = players.get(words[0]);
        if (words[0].equals("join")) {
            // Joined players start at 0 64 0 and no join event fires, unlike a Bukkit server.
            p = new Player(words[1], new Location(world, 0, 64, 0));
            p.permissions.addAll(Arrays.asList(words).subList(2, words.length));
            players.put(words[1], p);
        } else if (words[0].equals("wait")) {
            scheduler.run(Long.parseLong(words[1]));
        } else if (words[0].equals("console")) {
            dispatch(console, line.substring(9));
        } else if (words[1].equals("slot")) {
            p.getInventory().held = Integer.parseInt(words[2]) - 1;
        } else if (words[1].equals("pickup")) {
            Event e = pluginManager.callEvent(new PlayerPickupItemEvent(p));
            if (!e.cancelled) {
                p.getInventory().addItem(new ItemStack(Material.valueOf(words[2])));
            }
            System.out.println(words[2] + (e.cancelled ? " cancelled" : " picked up"));
        } else if (words[1].equals("use")) {
            pluginManager.callEvent(new PlayerInteractEvent(p));
        } else if (words[1].equals("click")) {
            pluginManager.callEvent(new PlayerInteractEntityEvent(p, players.get(words[2])));
        } else if (words[1].equals("hit")) {
            Event e = pluginManager.callEvent(new EntityDamageByEntityEvent(p, players.get(words[2])));
            System.out.println("hit" + (e.cancelled ? " cancelled" : ""));
        } else if (words[1].equals("look")) {
            System.out.println(p.getName() + ": " + p.getGameMode() + " at " + p.getLocation() + ", health " + p.getHealth()
                    + "\n  inventory " + p.getInventory() + "\n  open inventory " + (p.open == null ? "none" : p.open.holder.getName())
                    + ", cannot see " + p.hidden + ", blocks " + world.blocks);
        } else {
            p.chat(line.substring(words[0].length() + 1));
        }
    }

    public void stop() {
        plugin.onDisable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isEmpty()) {
                System.out.println("> " + line);
                try {
                    server.act(line);
                } catch (Exception e) {
                    System.out.println("error: " + (e.getCause() == null ? e : e.getCause()));
                }
            }
        }
        server.stop();
    }
}
