/*
 * Exercises the Key Opener and Slotbot Opener menus, which roll loot for each key or ticket into
 * chests beside the block. Money notes and exp bottles go to the player instead of the chests.
 * Loot tables are filled once per class, and the Mythic table is left empty until the first test
 * has rolled against it.
 */
package net.selvalor.customblocks;

import static net.selvalor.crankedutils.utils.EconomyUtils.getBalance;
import static net.selvalor.cratekeys.enums.CrateKeyType.ABYSS_KEY;
import static net.selvalor.cratekeys.enums.CrateKeyType.MYTHIC_KEY;
import static net.selvalor.cratekeys.enums.CrateKeyType.SEASON_KEY;
import static net.selvalor.customblocks.struct.CustomBlockType.KEY_OPENER;
import static net.selvalor.customblocks.struct.CustomBlockType.SLOTBOT_OPENER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.selvalor.crankedcore.utils.ExpBottleAPI;
import net.selvalor.crankedcore.utils.MoneyNotesAPI;
import net.selvalor.cratekeys.enums.CrateKeyType;
import net.selvalor.cratekeys.items.CrateKeyItem;
import net.selvalor.customblocks.utils.ChunkUtil;
import net.selvalor.customblocks.utils.CrateKeyAPI;
import net.selvalor.customblocks.utils.SlotbotsAPI;
import net.selvalor.lootfilter.LootFilterAPI;
import net.selvalor.loottable.LootTableAPI;
import net.selvalor.loottable.struct.LootTableType;
import net.selvalor.slotbot.SlotBotAPI;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OpenerTest extends PluginTest {

    @BeforeAll
    static void fillLootTables() {
        LootTableAPI.addLootItem(LootTableType.SEASON_KEY, new ItemStack(Material.DIAMOND));
        LootTableAPI.addLootItem(LootTableType.ABYSS_KEY, MoneyNotesAPI.getMoneyNote(5000));
        LootTableAPI.addLootItem(LootTableType.SLOTBOT, new ItemStack(Material.EMERALD));
    }

    static Inventory chestAt(int x, int z) {
        block(x, z).setType(Material.CHEST);
        return ((Chest) block(x, z).getState()).getInventory();
    }

    /**
     * Sets the amount on the given item itself, so each call passes a fresh item.
     */
    static void give(CraftPlayer player, ItemStack item, int amount) {
        item.setAmount(amount);
        player.getInventory().addItem(item);
    }

    /**
     * Right-clicks to open the block's menu, then clicks slot 13, the slot every opener test uses
     * to start opening.
     */
    static void confirm(CraftPlayer player, Block block) {
        player.rightClick(block);
        player.click(13);
    }

    /**
     * The chests sit west at (9,10) and north at (10,9) of the opener at (10,10).
     */
    @Test
    void keyOpenerRollsEachKeyIntoTheEmptyChestsBesideTheBlock() {
        CraftPlayer gus = player("gus", 250_000);
        Block block = block(10, 10);
        place(gus, KEY_OPENER, 0, block);
        Inventory west = chestAt(9, 10);
        Inventory north = chestAt(10, 9);
        // The Mythic table is still empty: that roll gives nothing and still uses up the key.
        give(gus, CrateKeyItem.getItem(MYTHIC_KEY), 1);
        confirm(gus, block);
        assertTrue(CrateKeyAPI.getCrateKeysInInventory(gus.getInventory()).isEmpty());
        LootTableAPI.addLootItem(LootTableType.MYTHIC_KEY, ExpBottleAPI.getXpBottle(50));

        // The two Season keys put one diamond into each chest, so a chest that has received loot
        // no longer counts as empty. The Abyss note lifts the balance from 0 to 5000, and the
        // Mythic bottle lifts exp from 100 to 150.
        gus.setTotalExperience(100);
        give(gus, CrateKeyItem.getItem(SEASON_KEY), 2);
        give(gus, CrateKeyItem.getItem(ABYSS_KEY), 1);
        give(gus, CrateKeyItem.getItem(MYTHIC_KEY), 1);
        confirm(gus, block);
        assertEquals(Material.DIAMOND, west.getItem(0).getType());
        assertEquals(Material.DIAMOND, north.getItem(0).getType());
        assertEquals(5000, getBalance(gus));
        assertEquals(150, gus.getTotalExperience());
        assertTrue(CrateKeyAPI.getCrateKeysInInventory(gus.getInventory()).isEmpty());

        // Slot 15 clears both chests. On the second try the chests still stand but are empty, so
        // only chests holding items count as ones to clear.
        gus.rightClick(block);
        gus.click(15);
        assertEquals("(!) Cleared 2 nearby chests.", lastMessage(gus));
        assertTrue(ChunkUtil.isEmpty(west));
        gus.rightClick(block);
        gus.click(15);
        assertEquals("(!) There are no nearby chests to clear.", lastMessage(gus));
    }

    @Test
    void keyOpenerRefusesWithoutKeysOrAnEmptyChestAndDropsFilteredLoot() {
        CraftPlayer hal = player("hal", 250_000);
        Block block = block(40, 10);
        place(hal, KEY_OPENER, 0, block);
        // The key is kept when no empty chest exists, because the later confirm still finds it to
        // use.
        confirm(hal, block);
        assertEquals("(!) You have no cratekeys in your inventory!", lastMessage(hal));
        give(hal, CrateKeyItem.getItem(SEASON_KEY), 1);
        confirm(hal, block);
        assertEquals("(!) There are no nearby empty chests to fill with loot", lastMessage(hal));

        Inventory chest = chestAt(41, 10);
        // Filtered loot is discarded: the key is used up and the chest stays empty.
        LootFilterAPI.setFiltered(hal, LootTableType.SEASON_KEY, Material.DIAMOND);
        confirm(hal, block);
        assertTrue(ChunkUtil.isEmpty(chest));
        assertTrue(CrateKeyAPI.getCrateKeysInInventory(hal.getInventory()).isEmpty());
    }

    @Test
    void slotbotOpenerTakesTheTicketsAndFillsTheChestsAroundTheBlock() {
        CraftPlayer ivy = player("ivy", 250_000);
        Block block = block(70, 10);
        place(ivy, SLOTBOT_OPENER, 0, block);
        Inventory west = chestAt(69, 10);
        Inventory north = chestAt(70, 9);
        // The three tickets are all taken. The loot splits 1 to west and 2 to north, so unlike the
        // key opener this opener can add to a chest that already holds loot.
        give(ivy, SlotBotAPI.getTicket(), 3);
        confirm(ivy, block);
        assertEquals(0, SlotbotsAPI.getSlotsInInv(ivy));
        assertEquals(1, west.getItem(0).getAmount());
        assertEquals(2, north.getItem(0).getAmount());
    }
}
