/*
 * Runs the command and its aliases as players and checks the menu, the give subcommand with its
 * permission and argument handling, and reload. Messages are compared with colours stripped, via
 * lastMessage.
 */
package net.selvalor.customblocks;

import static net.selvalor.customblocks.CustomBlocksAPI.getLevelFromItem;
import static net.selvalor.customblocks.CustomBlocksAPI.getTypeFromItem;
import static net.selvalor.customblocks.struct.CustomBlockType.AUTO_GRINDER;
import static net.selvalor.customblocks.struct.CustomBlockType.KEY_OPENER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import net.selvalor.customblocks.struct.impl.AutoGrinder;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class CommandTest extends PluginTest {

    /**
     * The cblocks and customblock labels both open the 27-slot menu. Slot 1 shows a Key Opener at
     * level 0 and slot 2 an item at level 1.
     */
    @Test
    void menuListsEveryTypeAndGivesOnlyToOperators() {
        CraftPlayer guest = player("guest", 0);
        server.dispatchCommand(guest, "cblocks");
        assertEquals("(!) Opening the Custom Blocks Menu...", lastMessage(guest));
        Inventory menu = guest.getOpenInventory().getTopInventory();
        assertEquals(27, menu.getSize());
        assertEquals(KEY_OPENER, getTypeFromItem(menu.getItem(1)));
        assertEquals(0, getLevelFromItem(menu.getItem(1)));
        assertEquals(1, getLevelFromItem(menu.getItem(2)));
        // A non-operator's click hands out nothing, so inventory slot 0 stays empty.
        guest.click(1);
        assertNull(guest.getInventory().getItem(0));

        CraftPlayer op = player("op", 0);
        op.setOp(true);
        server.dispatchCommand(op, "customblock");
        // For an operator, the click is cancelled so the menu item itself is not taken, and a Key
        // Opener is given into inventory slot 0.
        InventoryClickEvent click = new InventoryClickEvent(op.getOpenInventory(), 1);
        server.getPluginManager().callEvent(click);
        assertTrue(click.isCancelled());
        assertEquals(KEY_OPENER, getTypeFromItem(op.getInventory().getItem(0)));
    }

    /**
     * A valid give names the item "Key Grinder (LVL 3)" and tags it with type and level 3.
     */
    @Test
    void giveNeedsThePermissionAndANumberLevel() {
        CraftPlayer admin = player("admin", 0);
        admin.addPermission("cranked.admin");
        server.dispatchCommand(admin, "customblocks give AUTO_GRINDER 3");
        assertEquals("Received Custom Block!", lastMessage(admin));
        ItemStack item = admin.getInventory().getItem(0);
        assertEquals("Key Grinder (LVL 3)", ChatColor.stripColor(item.getItemMeta().getDisplayName()));
        assertEquals(AUTO_GRINDER, getTypeFromItem(item));
        assertEquals(3, getLevelFromItem(item));

        // A level that is not a number gives the usage message. Slot 1 is checked because slot 0
        // already holds the first item.
        server.dispatchCommand(admin, "customblocks give AUTO_GRINDER three");
        assertEquals("Wrong usage for the command!", lastMessage(admin));
        assertNull(admin.getInventory().getItem(1));

        CraftPlayer guest = player("guest2", 0);
        server.dispatchCommand(guest, "customblocks give AUTO_GRINDER 3");
        assertEquals("You don't have permission to execute this command!", lastMessage(guest));
        assertNull(guest.getInventory().getItem(0));
    }

    /**
     * Overwriting settings.yml leaves only this one key. A fresh AutoGrinder then reports 42, so
     * the price comes from the reloaded configuration rather than a value captured at enable.
     */
    @Test
    void reloadReadsTheChangedSettings() throws Exception {
        File settings = new File(pluginsFolder, "CustomBlocks/settings.yml");
        Files.write(settings.toPath(), "autoGrinderActivationPrice: 42\n".getBytes());
        CraftPlayer admin = player("admin2", 0);
        admin.addPermission("cranked.admin");
        server.dispatchCommand(admin, "customblocks reload");
        assertEquals("Reloaded Custom Blocks", lastMessage(admin));
        assertEquals(42, new AutoGrinder().getActivationPrice());
    }
}
