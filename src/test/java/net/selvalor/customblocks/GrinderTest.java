/*
 * Drives an AutoGrinder through its menu slots and through scheduler ticks. Menu slots 10, 12, 14
 * and 16 claim keys, activate, pay out exp and upgrade, and the menu inventory is refreshed in
 * place.
 */
package net.selvalor.customblocks;

import static net.selvalor.crankedutils.utils.EconomyUtils.depositBalance;
import static net.selvalor.crankedutils.utils.EconomyUtils.getBalance;
import static net.selvalor.cratekeys.enums.CrateKeyType.ABYSS_KEY;
import static net.selvalor.cratekeys.enums.CrateKeyType.MYTHIC_KEY;
import static net.selvalor.customblocks.struct.CustomBlockType.AUTO_GRINDER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import net.selvalor.customblocks.struct.impl.AutoGrinder;
import net.selvalor.customblocks.utils.CrateKeyAPI;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

class GrinderTest extends PluginTest {

    /**
     * Reads a menu slot's display name with colours stripped. It throws if the slot is empty or
     * has no meta.
     */
    static String name(Inventory menu, int slot) {
        return ChatColor.stripColor(menu.getItem(slot).getItemMeta().getDisplayName());
    }

    @Test
    void menuHandsOutKeysActivatesPaysExpOnceAndUpgradesToFive() {
        CraftPlayer jo = player("jo", 250_000);
        Block block = block(10, 10);
        // Placing spends all 250,000, leaving jo at 0 for the refusals below.
        AutoGrinder grinder = (AutoGrinder) place(jo, AUTO_GRINDER, 4, block);
        grinder.addKey(ABYSS_KEY);
        grinder.addKey(ABYSS_KEY);
        grinder.setExp(30);
        jo.rightClick(block);
        Inventory menu = jo.getOpenInventory().getTopInventory();
        // The label shows stored keys over the cap for level 4, "2/3456".
        assertEquals("Abyss (2/3456)", name(menu, 10));
        // Claiming moves both stored keys into the inventory, and the same menu object then shows
        // 0.
        jo.click(10);
        assertEquals(2, CrateKeyAPI.getCrateKeysInInventory(jo.getInventory()).get(ABYSS_KEY));
        assertEquals("Abyss (0/3456)", name(menu, 10));

        jo.click(12);
        assertEquals("(!) You do not have enough money to activate this key grinder!", lastMessage(jo));
        assertFalse(grinder.isActive());
        depositBalance(jo, 1_000_000);
        jo.click(12);
        assertTrue(grinder.isActive());
        assertEquals(0, getBalance(jo));
        assertEquals("Status: ACTIVE", ChatColor.stripColor(menu.getItem(12).getItemMeta().getLore().get(2)));

        // The second click adds nothing, so the stored exp is cleared by the first payout: total
        // stays 30.
        jo.click(14);
        jo.click(14);
        assertEquals(30, jo.getTotalExperience());

        // The upgrade needs 500,000,000 to go from 4 to 5. At level 5 a further click neither
        // upgrades nor charges, leaving 1,000,000,000.
        jo.click(16);
        assertEquals(4, grinder.getLevel());
        depositBalance(jo, 500_000_000);
        jo.click(16);
        assertEquals(5, grinder.getLevel());
        assertEquals(0, getBalance(jo));
        depositBalance(jo, 1_000_000_000);
        jo.click(16);
        assertEquals(5, grinder.getLevel());
        assertEquals(1_000_000_000, getBalance(jo));
    }

    /**
     * The rewritten settings keep only these three keys and are re-read through reloadFiles, which
     * the grinder reads from. An inactive grinder gains nothing over 40 ticks.
     */
    @Test
    void activeGrinderEarnsExpAndAKeyEachRunUpToItsCap() throws Exception {
        File settings = new File(pluginsFolder, "CustomBlocks/settings.yml");
        Files.write(settings.toPath(), "mythicKeyChance: 50\nexpPer: 5\nautoGrinderActivationPrice: 1000000\n".getBytes());
        CustomBlocks.getInstance().getConfigManager().reloadFiles();
        CraftPlayer kim = player("kim", 250_000);
        AutoGrinder grinder = (AutoGrinder) place(kim, AUTO_GRINDER, 2, block(50, 10));
        tick(40);
        assertEquals(0, grinder.getExp());
        assertTrue(grinder.getKeys().isEmpty());

        grinder.activate(kim);
        tick(20);
        assertEquals(10, grinder.getExp());
        assertEquals(1, grinder.getKeys().get(MYTHIC_KEY));
        // Filling Mythic to the level 2 cap of 1024 shows the cap holds: the next 20 ticks still
        // add exp, from 10 to 20, but no key.
        grinder.getKeys().put(MYTHIC_KEY, grinder.getMaxKeys(2));
        tick(20);
        assertEquals(20, grinder.getExp());
        assertEquals(1024, grinder.getKeys().get(MYTHIC_KEY));
    }
}
