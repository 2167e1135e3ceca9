/*
 * A staff "admin mode" for a Bukkit server, switched on and off per player by the admin command.
 * Entering saves the player's inventory and armor, makes them creative, hides them from players
 * without the admin permission and can hand out configured tool items. Leaving restores everything
 * from the saved maps. The event handlers then give each tool its effect, but only while the
 * player's name is in the Admin list. The maps and lists are static and keyed by player name, so
 * every handler and the scheduled tasks read the same state.
 */
package me.dortalix.zAdmin;

import Utils.CageCommand;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    /**
     * Names of players currently in admin mode; the command toggles on membership here, and every
     * tool handler checks it first.
     */
    public static ArrayList<String> Admin = new ArrayList<String>();
    /**
     * Gets a name added on entering admin mode and removed on leaving.
     */
    public static ArrayList<String> abririnv = new ArrayList<String>();
    /**
     * Names allowed to send the next knockback-test staff alert; removing a name starts a cooldown
     * and a delayed task adds it back.
     */
    public static ArrayList<String> mensagemknock = new ArrayList<String>();

    /**
     * Saved inventory contents per player name, written on entering admin mode and restored then
     * removed on leaving.
     */
    public static HashMap<String, ItemStack[]> saveinv = new HashMap<String, ItemStack[]>();
    /**
     * Saved armor per player name, kept in step with saveinv.
     */
    public static HashMap<String,ItemStack[]> armadura = new HashMap<String, ItemStack[]>();
    /**
     * Static handle to the running plugin, used by the handlers for config reads and for
     * scheduling tasks.
     */
    public static Plugin plugin;

    /**
     * Adds up stack sizes of material m across the inventory contents, skipping empty slots; two
     * soup stacks of 1 and 3 give 4, and no match gives 0.
     */
    public static int getAmount(Player p, Material m) {
        int amount = 0;
        for (ItemStack item : p.getInventory().getContents())
            if ((item != null) && (item.getType() == m) && (item.getAmount() > 0))
                amount += item.getAmount();
        return amount;
    }

    public void onEnable() {
        getServer().getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "--------------------------");
        getServer().getConsoleSender().sendMessage("");
        getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "zADMIN Ativado!");
        getServer().getConsoleSender().sendMessage(ChatColor.BLUE + "Author: ExampleDev, Contributors: SampleHelper");
        getServer().getConsoleSender().sendMessage(ChatColor.RED + "Version: 3.1");
        getServer().getConsoleSender().sendMessage("");
        getServer().getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "--------------------------");
        // Registers this class as a listener so its @EventHandler methods receive events.
        getServer().getPluginManager().registerEvents(this, this);
        // Writes the bundled default config.yml if none exists yet, so the keys read by the
        // handlers are present.
        this.saveDefaultConfig();
        getConfig().options().copyDefaults(true);

        // Sets the static reference that the handlers and scheduled tasks use.
        plugin = this;
        

        // The cage tool later runs "/cage <name>", which this executor handles.
        getCommand("cage").setExecutor(new CageCommand());

    }


    public void onDisable() {
        getServer().getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "--------------------------");
        getServer().getConsoleSender().sendMessage("");
        getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "zADMIN Desativado!");
        getServer().getConsoleSender().sendMessage(ChatColor.BLUE + "Author: ExampleDev, Contributors: SampleHelper");
        getServer().getConsoleSender().sendMessage(ChatColor.RED + "Version: 3.1");
        getServer().getConsoleSender().sendMessage("");
        getServer().getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "--------------------------");
        getServer().getPluginManager().registerEvents(this,  this);
        this.reloadConfig();
    }
    /**
     * Any interaction while in admin mode and holding the configured leave item makes the player
     * run /admin, which takes the leave branch of the command.
     */
    @EventHandler
    public void onMagmaSair(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        // ItemLeave is a numeric material id resolved with Material.getMaterial(int).
        if ((Admin.contains(p.getName())) && (p.getItemInHand().getType() == Material.getMaterial(plugin.getConfig().getInt("ItemLeave")))) {
            p.chat("/admin");
        }
    }
    /**
     * Handles commands routed to the plugin; for a player, each call flips admin mode on or off
     * depending on whether the name is in Admin.
     */
    @SuppressWarnings("deprecation")
    @EventHandler
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only players can toggle; the console gets the configured "Console" text with & turned
        // into § colour codes, so "&cNo" becomes "§cNo".
        if (!(sender instanceof Player)) {
            sender.sendMessage(plugin.getConfig().getString("Console").replaceAll("&", "§"));
            return false;
        }
        Player p = (Player)sender;
        // Without zadmin.command.admin the player gets the "Sem_Permissao" message and nothing
        // else changes.
        if ((((cmd.getName().equalsIgnoreCase("admin")) && (!p.hasPermission("zadmin.command.admin"))))) {
            p.sendMessage(plugin.getConfig().getString("Sem_Permissao").replaceAll("&", "§"));
            if(!(sender instanceof Player)){
                sender.sendMessage(plugin.getConfig().getString("Console").replaceAll("&","§"));
            }
        } else {
            // Leave branch: the player is shown to everyone again, their state is undone and their
            // saved items are put back.
            if (Admin.contains(p.getName())) {
                for (Player pl : Bukkit.getServer().getOnlinePlayers()) {
                    pl.showPlayer(p);
                }
               // Broadcasts a gray "[+] name" line to all players.
               Bukkit.broadcastMessage("§7[§a+§7] " + p.getName());
                p.sendMessage(plugin.getConfig().getString("Mensagen").replaceAll("&", "§"));
                p.getInventory().clear();
                p.sendMessage(plugin.getConfig().getString("InvisivelOff").replaceAll("&", "§"));
                // Ends the knockback alert eligibility and the other tracking for this player.
                abririnv.remove(p.getName());
                mensagemknock.remove(p.getName());
                p.setPlayerListName(p.getDisplayName());
                // Admin mode set creative; leaving always returns to survival.
                p.setGameMode(GameMode.SURVIVAL);

                // The tool items are built again the same way as on entering.
                ItemStack sair = new ItemStack(Material.getMaterial(plugin.getConfig().getInt("ItemLeave")));
                ItemMeta saira = sair.getItemMeta();
                saira.setDisplayName(plugin.getConfig().getString("Leave").replaceAll("&", "§"));
                sair.setItemMeta(saira);

                ItemStack cage = new ItemStack(Material.getMaterial(plugin.getConfig().getInt("ItemCage")));
                ItemMeta cagea = cage.getItemMeta();
                cagea.setDisplayName(plugin.getConfig().getString("Cage").replaceAll("&","§"));
                cage.setItemMeta(cagea);

                ItemStack knokback = new ItemStack(Material.STICK);
                ItemMeta knokbacka = knokback.getItemMeta();
                knokbacka.setDisplayName(plugin.getConfig().getString("Stick").replaceAll("&", "§"));
                knokback.setItemMeta(knokbacka);
                // Meta is applied once for the name, then again after adding the enchantment,
                // because the stack only keeps the meta passed to setItemMeta; the true flag
                // allows level 10, which is above the normal maximum.
                knokbacka.addEnchant(Enchantment.KNOCKBACK, 10, true);
                knokback.setItemMeta(knokbacka);

                ItemStack info = new ItemStack(Material.getMaterial(plugin.getConfig().getInt("ItemInfo")));
                ItemMeta infoa = info.getItemMeta();
                infoa.setDisplayName(plugin.getConfig().getString("Info").replaceAll("&", "§"));
                info.setItemMeta(infoa);

                ItemStack auto = new ItemStack(Material.MUSHROOM_SOUP);
                ItemMeta autoa = auto.getItemMeta();
                autoa.setDisplayName(plugin.getConfig().getString("Soup").replaceAll("&", "§"));
                auto.setItemMeta(autoa);

                ItemStack espada = new ItemStack(Material.DIAMOND_SWORD);
                ItemMeta espadaa = espada.getItemMeta();
                espadaa.setDisplayName(plugin.getConfig().getString("Sword").replaceAll("&", "§"));
                espada.setItemMeta(espadaa);
                espadaa.addEnchant(Enchantment.DAMAGE_ALL, 10, true);
                espada.setItemMeta(espadaa);

                p.getInventory().remove(sair);
                p.getInventory().remove(cage);
                p.getInventory().remove(knokback);
                p.getInventory().remove(info);
                p.getInventory().remove(auto);
                p.getInventory().remove(espada);

                // Restores the contents and armor saved on entering; the inventory was cleared
                // above, so the tools are gone before this runs.
                p.getInventory().setContents(saveinv.get(p.getName()));
                p.getInventory().setArmorContents(armadura.get(p.getName()));

                // Dropping the saved entries means the next entry saves a fresh snapshot.
                saveinv.remove(p.getName());
                armadura.remove(p.getName());

                p.updateInventory();
                Admin.remove(p.getName());
                for (Player s : Bukkit.getOnlinePlayers()) {
                    s.showPlayer(p);
                }
                return false;
            }
            // Enter branch: saves state first, then clears armor and hides the player.
            if (!Admin.contains(p.getName())) {
                p.setGameMode(GameMode.CREATIVE);
                // Snapshot is taken before the armor slots are emptied below, so the saved armor
                // is what the player wore.
                saveinv.put(p.getName(), p.getInventory().getContents());
                armadura.put(p.getName(), p.getInventory().getArmorContents());
                p.sendMessage(plugin.getConfig().getString("Mensagem").replaceAll("&", "§"));
                abririnv.add(p.getName());
                // Broadcasts a gray "[-] name" line to all players.
                Bukkit.broadcastMessage("§7[§c-§7] " + p.getName());
                // Players holding zadmin.command.admin can still see the admin; everyone else has
                // the player hidden.
                for (Player pl : Bukkit.getServer().getOnlinePlayers()) {
                    if (!pl.hasPermission("zadmin.command.admin")) pl.hidePlayer(p);
                }
                p.sendMessage(plugin.getConfig().getString("InvisivelOn").replaceAll("&", "§"));
                mensagemknock.add(p.getName());
                // Empties all four armor slots; the worn pieces are kept in armadura.
                p.getInventory().setHelmet(null);
                p.getInventory().setChestplate(null);
                p.getInventory().setLeggings(null);
                p.getInventory().setBoots(null);

                ItemStack sair = new ItemStack(Material.getMaterial(plugin.getConfig().getInt("ItemLeave")));
                ItemMeta saira = sair.getItemMeta();
                saira.setDisplayName(plugin.getConfig().getString("Leave").replaceAll("&", "§"));
                sair.setItemMeta(saira);

                //Inv Cage
                ItemStack cage = new ItemStack(Material.getMaterial(plugin.getConfig().getInt("ItemCage")));
                ItemMeta cagea = cage.getItemMeta();
                cagea.setDisplayName(plugin.getConfig().getString("Cage").replaceAll("&","§"));
                cage.setItemMeta(cagea);

                ItemStack knokback = new ItemStack(Material.STICK);
                ItemMeta knokbacka = knokback.getItemMeta();
                knokbacka.setDisplayName(plugin.getConfig().getString("Stick").replaceAll("&", "§"));
                knokback.setItemMeta(knokbacka);
                knokbacka.addEnchant(Enchantment.KNOCKBACK, 10, true);
                knokback.setItemMeta(knokbacka);

                ItemStack info = new ItemStack(Material.getMaterial(plugin.getConfig().getInt("ItemInfo")));
                ItemMeta infoa = info.getItemMeta();
                infoa.setDisplayName(plugin.getConfig().getString("Info").replaceAll("&", "§"));
                info.setItemMeta(infoa);

                ItemStack auto = new ItemStack(Material.MUSHROOM_SOUP);
                ItemMeta autoa = auto.getItemMeta();
                autoa.setDisplayName(plugin.getConfig().getString("Soup").replaceAll("&", "§"));
                auto.setItemMeta(autoa);

                ItemStack espada = new ItemStack(Material.DIAMOND_SWORD);
                ItemMeta espadaa = espada.getItemMeta();
                espadaa.setDisplayName(plugin.getConfig().getString("Sword").replaceAll("&", "§"));
                espada.setItemMeta(espadaa);
                espadaa.addEnchant(Enchantment.DAMAGE_ALL, 10, true);
                espada.setItemMeta(espadaa);

                // The tools are handed out only when the "Itens" config flag is true; otherwise
                // the player enters with their normal items minus armor.
                if (plugin.getConfig().getBoolean("Itens")) {
                    // Slot settings are 1-based; SlotLeave 1 becomes index 0, the first hotbar
                    // slot.
                    p.getInventory().setItem(plugin.getConfig().getInt("SlotLeave") - 1, sair);
                    p.getInventory().setItem(plugin.getConfig().getInt("SlotStick") - 1, knokback);
                    p.getInventory().setItem(plugin.getConfig().getInt("SlotInfo") - 1, info);
                    p.getInventory().setItem(plugin.getConfig().getInt("SlotSoup") - 1, auto);
                    p.getInventory().setItem(plugin.getConfig().getInt("SlotSword") - 1, espada);
                    p.getInventory().setItem(plugin.getConfig().getInt("SlotCage") - 1, cage);            	
                }
                // Added after the setup so the tool handlers only act once the mode is fully set.
                Admin.add(p.getName());
                for (Player s : Bukkit.getOnlinePlayers()) {
                    if (!s.hasPermission("zadmin.command.admin")) {
                        s.hidePlayer(p);
                    }
                }
                return false;
            }
        }
        return false;
    }
    private static Plugin getPlugin() {
        return null;
    }
    /**
     * Players in admin mode cannot pick up items; the pickup event is cancelled.
     */
    @EventHandler
    public void onAdminPegarItens(PlayerPickupItemEvent e) {
        Player p = e.getPlayer();
        if (Admin.contains(p.getName())) {
            e.setCancelled(true);
        }
    }
    /**
     * While an admin holds soup and right-clicks a player, this opens the target's inventory and
     * then places soups into it over time. Six soups are added to the admin's inventory first.
     * Delayed tasks each take one soup from the admin and set a soup in the target's storage slots
     * 10 through 16.
     */
    @EventHandler
    public void onSoupAdmin(PlayerInteractEntityEvent e) {
        final Player p = e.getPlayer();
        final PlayerInventory pi = p.getInventory();
        if (!(e.getRightClicked() instanceof Player))
            return;
        final Player target = (Player) e.getRightClicked();
        if (Admin.contains(p.getName())) {
            if (p.getItemInHand().getType() == Material.MUSHROOM_SOUP) {
                // Opens the target's live inventory view so the admin sees the soups arrive.
                p.openInventory(target.getInventory());
                for (int i=0; i<6; i++) {
                    pi.addItem(new ItemStack(Material.MUSHROOM_SOUP));
                }
                // One shared stack instance is written into each slot by the tasks below.
                final ItemStack sopa = new ItemStack(Material.MUSHROOM_SOUP);
                // Delays are in server ticks; at 20 ticks a second, 25 ticks is 1.25 seconds and
                // the last task at 165 ticks runs after 8.25 seconds.
                Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                    public void run() {
                        pi.removeItem(new ItemStack(Material.MUSHROOM_SOUP));
                        // Slots 9 to 35 are the main storage rows of a player inventory, so 10 to
                        // 16 are in the first storage row after the hotbar.
                        target.getInventory().setItem(10, sopa);
                    }
                }, 25L);
                Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                    public void run() {
                        pi.removeItem(new ItemStack(Material.MUSHROOM_SOUP));
                        target.getInventory().setItem(11, sopa);
                    }
                }, 50L);
                Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                    public void run() {
                        pi.removeItem(new ItemStack(Material.MUSHROOM_SOUP));
                        target.getInventory().setItem(12, sopa);
                    }
                }, 75L);
                Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                    public void run() {
                        pi.removeItem(new ItemStack(Material.MUSHROOM_SOUP));
                        target.getInventory().setItem(13, sopa);
                    }
                }, 90L);
                Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                    public void run() {
                        pi.removeItem(new ItemStack(Material.MUSHROOM_SOUP));
                        target.getInventory().setItem(14, sopa);
                    }
                }, 115L);
                Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                    public void run() {
                        pi.removeItem(new ItemStack(Material.MUSHROOM_SOUP));
                        target.getInventory().setItem(15, sopa);
                    }
                }, 140L);
                Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                    public void run() {
                        pi.removeItem(new ItemStack(Material.MUSHROOM_SOUP));
                        target.getInventory().setItem(16, sopa);
                    }
                }, 165L);
            }
        }
    }
    /**
     * Handles a player hitting a player while in admin mode. During the alert window, hitting with
     * a stick alerts staff and starts a cooldown, while any other held item cancels the damage.
     * Outside that window damage is not changed here.
     */
    @EventHandler
    public void onKnokAdmin(EntityDamageByEntityEvent e) {
        if (!(e.getEntity() instanceof Player))
            return;
        if (!(e.getDamager() instanceof Player))
            return;
        final Player matador = (Player) e.getDamager();
        Player vitima = (Player) e.getEntity();
        if (Admin.contains(matador.getName())) {
            // A name missing from mensagemknock is in cooldown, and the whole block is skipped.
            if (mensagemknock.contains(matador.getName())) {
                if (matador.getItemInHand().getType() == Material.STICK) {
                    for (Player staff : Bukkit.getOnlinePlayers()) {
                        if (staff.hasPermission("zadmin.staff")) {
                            staff.sendMessage("§c§lStaff §7- §6o §bJogador §4" + matador.getName() +
                                    "\n§6 testou se o Jogador §r" + vitima.getName());
                        }
                        // The name is removed from mensagemknock while looping over online
                        // players, so the cooldown starts with this hit.
                        mensagemknock.remove(matador.getName());
                    }
                    // Adds the name back after 200 ticks (10 seconds at 20 ticks a second), so at
                    // most one alert per admin per window.
                    Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this,
                            new Runnable() {
                                public void run() {
                                    mensagemknock.add(matador.getName());
                                }
                            }, 200L);
                } else {
                    // Hits with anything but the stick do no damage while the alert window is
                    // open.
                    e.setCancelled(true);
                }
            }
        }
    }
    /**
     * Right-clicking a player while in admin mode and holding the configured ItemInfo material
     * sends the admin that player's health, soup count and game mode.
     */
    @EventHandler
    public void onInfo(PlayerInteractEntityEvent e) {
        Player p = e.getPlayer();
        if (!(e.getRightClicked() instanceof Player))
            return;
        if ((Admin.contains(p.getName())) && (p.getItemInHand().getType() == Material.getMaterial(plugin.getConfig().getInt("ItemInfo")))) {
            Player r = (Player)e.getRightClicked();
            p.sendMessage("§7Informaçoes do Jogador §6" + r.getName());
            // Health is cast to int, so 19.5 is shown as 19.
            p.sendMessage("§7Vida: §6" + (int)r.getHealth());
            // Soup count comes from getAmount, summing every soup stack in the target's inventory.
            p.sendMessage("§7Sopas: §6" + getAmount(r, Material.MUSHROOM_SOUP));
            p.sendMessage("§7Modo De Jogo: §6" + r.getGameMode());
        }
    }
    /**
     * Right-clicking a player while in admin mode and holding the configured ItemCage material
     * triggers the cage command on that player.
     */
    @EventHandler
    public void onCage(PlayerInteractEntityEvent e) {
        Player p = e.getPlayer();
        if (!(e.getRightClicked() instanceof Player))
            return;
        if ((Admin.contains(p.getName())) && (p.getItemInHand().getType() == Material.getMaterial(plugin.getConfig().getInt("ItemCage")))) {
            Player r = (Player)e.getRightClicked();
            // Runs the command as the admin, so CageCommand gets the admin as sender and the
            // clicked player's name as its argument.
            p.chat("/cage " + r.getName());
        }
    }
}
