package me.dortalix.zAdmin;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
    /**
     * The admin kit in PlayerInventory.toString form: one-based slot to amount, material, quoted
     * display name and enchantments, then the four armour slots, all expected empty.
     */
    static final String ITEMS = "{1=1 STICK '§eKnockback' {KNOCKBACK=10}, 2=1 DIAMOND_SWORD '§4Espada' {DAMAGE_ALL=10}, "
            + "3=1 MUSHROOM_SOUP '§6Teste de Sopa', 4=1 BOOK '§bInformações', 5=1 IRON_FENCE '§7Prender Jogador', "
            + "9=1 MAGMA_CREAM '§cSair do Admin'}, armour [null, null, null, null]";
    /**
     * Six bedrock blocks for a target at 0 64 0: floor at 74, four side blocks at 75 and roof at
     * 77, in the order CageCommand places them.
     */
    static final String CELL = "{0 74 0=BEDROCK, 0 77 0=BEDROCK, 1 75 0=BEDROCK, -1 75 0=BEDROCK, 0 75 1=BEDROCK, 0 75 -1=BEDROCK}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Server server;
    Player staff;
    Player steve;

    @Before
    public void start() throws Exception {
        // These collections are static, so without clearing them state from one test would carry
        // into the next.
        Main.Admin.clear();
        Main.mensagemknock.clear();
        server = new Server(folder.getRoot());
        act("join Staff zadmin.command.admin zadmin.staff", "join Steve");
        staff = server.players.get("Staff");
        steve = server.players.get("Steve");
    }

    void act(String... lines) throws Exception {
        for (String line : lines) {
            server.act(line);
        }
    }

    /**
     * Sends a damage event from Staff to Steve, or from any other damager to Staff, and returns
     * whether a handler cancelled it.
     */
    boolean hitCancelled(Player damager) throws Exception {
        return server.getPluginManager().callEvent(new EntityDamageByEntityEvent(damager, damager == staff ? steve : staff)).cancelled;
    }

    @Test
    public void loadsFromPluginYmlWithConfigAndBanners() throws Exception {
        assertTrue(new File(folder.getRoot(), "plugins/zAdmin/config.yml").isFile());
        // Console indexes count every earlier console line, so extra console output on enable or
        // per command shifts them.
        assertEquals("§azADMIN Ativado!", server.console.messages.get(2));
        act("console /admin");
        assertEquals("§cApenas jogadores!", server.console.messages.get(7));
        server.stop();
        assertEquals("§azADMIN Desativado!", server.console.messages.get(10));
    }

    @Test
    public void entersAdminMode() throws Exception {
        staff.getInventory().setHelmet(new ItemStack(Material.BOOK));
        act("join Mod zadmin.command.admin", "Staff /admin");
        assertEquals(GameMode.CREATIVE, staff.getGameMode());
        assertEquals(asList("§aModo admin ativado.", "§7[§c-§7] Staff", "§7Você está invisível."), staff.messages);
        // Steve, who has no permissions, no longer sees Staff, while Mod, who holds the admin
        // permission, still does.
        assertEquals("[Staff]", steve.hidden.toString());
        assertTrue(server.players.get("Mod").hidden.isEmpty());
        assertEquals(ITEMS, staff.getInventory().toString());
    }

    @Test
    public void leavesAdminModeAsBefore() throws Exception {
        staff.getInventory().setHelmet(new ItemStack(Material.BOOK));
        act("Staff pickup STICK", "Staff /admin", "Staff /admin");
        assertEquals(GameMode.SURVIVAL, staff.getGameMode());
        // The stick picked up and the helmet set before entering come back in their places.
        assertEquals("{1=1 STICK}, armour [null, null, null, 1 BOOK]", staff.getInventory().toString());
        assertTrue(steve.hidden.isEmpty());
        // Indexes 0 to 2 hold the entry messages, 3 to 5 those of leaving.
        assertEquals(asList("§7[§a+§7] Staff", "§cModo admin desativado.", "§7Você está visível."), staff.messages.subList(3, 6));
    }

    @Test
    public void refusesAdminModeWithoutPermission() throws Exception {
        act("Steve /admin");
        assertEquals(asList("§cSem permissão!"), steve.messages);
        assertFalse(Main.Admin.contains("Steve"));
    }

    @Test
    public void leaveItemLeavesAdminMode() throws Exception {
        // Slot 9 is index 8, the magma cream, and use fires a plain interact event.
        act("Staff /admin", "Staff slot 9", "Staff use");
        assertEquals(GameMode.SURVIVAL, staff.getGameMode());
    }

    @Test
    public void adminPicksUpNothing() throws Exception {
        act("Staff /admin", "Staff pickup BOOK");
        assertEquals(ITEMS, staff.getInventory().toString());
    }

    @Test
    public void cageCommandShutsTargetInBedrock() throws Exception {
        act("Staff /cage Steve");
        assertEquals(CELL, server.world.blocks.toString());
        // Teleported to 64 + 11 = 75, inside the cell.
        assertEquals("0.0 75.0 0.0", steve.getLocation().toString());
        assertEquals(asList("§aVocê prendeu o jogador §6Steve"), staff.messages);
    }

    @Test
    public void cageItemCagesTheClickedPlayerOnce() throws Exception {
        act("Staff /admin", "Staff slot 5", "Staff click Steve");
        assertEquals(CELL, server.world.blocks.toString());
    }

    @Test
    public void cageCommandErrors() throws Exception {
        act("console /cage Steve", "Steve /cage Staff", "Staff /cage", "Staff /cage Nobody");
        assertEquals("§cApenas jogadores!", server.console.messages.get(7));
        assertEquals(asList("§cSem permissão!"), steve.messages);
        assertEquals(asList("§cUse: /cage <Jogador>", "§cO jogador §6Nobody §cnão está online!"), staff.messages);
        assertTrue(server.world.blocks.isEmpty());
    }

    @Test
    public void soupTestMovesSoupsToTheTargetOverTime() throws Exception {
        act("Staff /admin", "Staff slot 3", "Staff click Steve");
        assertTrue(staff.open == steve.getInventory());
        // The click leaves Staff with seven soups; by tick 25 one has moved to Steve's slot 11,
        // and by tick 165 six have.
        assertEquals(7, Main.getAmount(staff, Material.MUSHROOM_SOUP));
        act("wait 25");
        assertEquals(6, Main.getAmount(staff, Material.MUSHROOM_SOUP));
        assertEquals("{11=1 MUSHROOM_SOUP}, armour [null, null, null, null]", steve.getInventory().toString());
        act("wait 140");
        assertEquals(1, Main.getAmount(staff, Material.MUSHROOM_SOUP));
        assertEquals(7, Main.getAmount(steve, Material.MUSHROOM_SOUP));
    }

    @Test
    public void knockbackStickAlertsStaffOncePer200Ticks() throws Exception {
        act("Staff /admin", "join Mod zadmin.staff", "Staff slot 2");
        // A hit with the sword in slot 2 is expected to be cancelled, and stick hits are not.
        assertTrue(hitCancelled(staff));
        act("Staff slot 1");
        assertFalse(hitCancelled(staff) || hitCancelled(staff));
        act("wait 200");
        assertFalse(hitCancelled(staff) || hitCancelled(steve));
        // Mod, holding only zadmin.staff, gets one alert for the two stick hits before the wait
        // and one more after 200 ticks.
        assertEquals(2, server.players.get("Mod").messages.size());
        assertEquals(1, steve.messages.size());
    }

    @Test
    public void infoItemDescribesThePlayer() throws Exception {
        act("Steve pickup MUSHROOM_SOUP", "Steve pickup MUSHROOM_SOUP", "Staff /admin", "Staff slot 4", "Staff click Steve");
        // Skips the three admin-mode entry messages; Steve's two picked-up soups show as Sopas 2.
        assertEquals(asList("§7Informaçoes do Jogador §6Steve", "§7Vida: §620", "§7Sopas: §62", "§7Modo De Jogo: §6SURVIVAL"),
                staff.messages.subList(3, staff.messages.size()));
    }
}
