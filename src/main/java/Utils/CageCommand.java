/*
 * Cages an online player named by a sender with zadmin.command.admin: six bedrock blocks surround
 * a spot eleven blocks above the target, who is then teleported there. The console, senders
 * without the permission, a missing name and an offline name each get a message instead, and every
 * path returns true.
 */
package Utils;

import me.dortalix.zAdmin.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CageCommand implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(Main.plugin.getConfig().getString("Console").replaceAll("&", "§"));
            return true;
        }
        Player p = (Player) sender;
        if (!p.hasPermission("zadmin.command.admin")) {
            p.sendMessage(Main.plugin.getConfig().getString("Sem_Permissao").replaceAll("&", "§"));
            return true;
        }
        if (args.length == 0) {
            p.sendMessage("§cUse: /cage <Jogador>");
            return true;
        }
        Player target = Bukkit.getPlayer(args[0]);
        if (target == null) {
            p.sendMessage("§cO jogador §6" + args[0] + " §cnão está online!");
            return true;
        }
        Location loc = target.getLocation();
        // Offsets from the target: floor at +10, roof at +13 and four side blocks at +11, so from
        // y 64 they land at 74, 77 and 75.
        int[][] blocos = {{0, 10, 0}, {0, 13, 0}, {1, 11, 0}, {-1, 11, 0}, {0, 11, 1}, {0, 11, -1}};
        for (int[] b : blocos) {
            loc.clone().add(b[0], b[1], b[2]).getBlock().setType(Material.BEDROCK);
        }
        // loc moves itself to +11, standing on the floor; the loop only touched clones, so loc
        // still held the target's position.
        target.teleport(loc.add(0, 11, 0));
        p.sendMessage("§aVocê prendeu o jogador §6" + target.getName());
        return true;
    }
}
