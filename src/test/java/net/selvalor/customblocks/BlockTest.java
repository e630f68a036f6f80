/*
 * Drives placing, breaking, exploding and right-clicking custom blocks through server events. The
 * tests check the refusal messages, the charges, the cache and the dropped items. Each test uses
 * its own player and a distant block, because the server and the plug-in state persist across the
 * methods of the class.
 */
package net.selvalor.customblocks;

import static net.selvalor.crankedutils.utils.EconomyUtils.depositBalance;
import static net.selvalor.crankedutils.utils.EconomyUtils.getBalance;
import static net.selvalor.customblocks.CustomBlocksAPI.getLevelFromItem;
import static net.selvalor.customblocks.CustomBlocksAPI.isCustomBlock;
import static net.selvalor.customblocks.struct.CustomBlockType.AUTO_GRINDER;
import static net.selvalor.customblocks.struct.CustomBlockType.KEY_OPENER;
import static net.selvalor.customblocks.struct.CustomBlockType.SLOTBOT_OPENER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import net.selvalor.crankedutils.utils.FactionUtils;
import net.selvalor.customblocks.struct.CustomBlockType;
import net.selvalor.customblocks.struct.impl.AutoGrinder;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

class BlockTest extends PluginTest {

    /**
     * bob starts with no money and unclaimed land. The wilderness refusal comes before the money
     * check, and only after claiming does the price refusal appear, with the block still air.
     */
    @Test
    void placementIsRefusedInOrderThenChargedAndCached() {
        CraftPlayer bob = player("bob", 0);
        Block block = block(100, 100);
        bob.getInventory().setItem(0, AUTO_GRINDER.build(2));
        bob.place(block);
        assertEquals("(!) You cannot place custom blocks in wilderness!", lastMessage(bob));
        FactionUtils.claim(block.getLocation());
        bob.place(block);
        assertEquals("(!) You do not have enough money to place the Key Grinder Custom Block!", lastMessage(bob));
        assertEquals(Material.AIR, block.getType());

        // With 300,000 deposited, placement takes 250,000, leaving 50,000. The charge message uses
        // thousands separators, and the item's level 2 carries into the cached AutoGrinder.
        depositBalance(bob, 300_000);
        bob.place(block);
        assertEquals("- $250,000", lastMessage(bob));
        assertEquals(50_000, getBalance(bob));
        assertEquals(Material.SKULL, block.getType());
        assertEquals(2, ((AutoGrinder) CustomBlocksAPI.getCustomBlockData(block.getLocation())).getLevel());
    }

    /**
     * Blocks x 200, 201 and 202 all fall in chunk 12 (x >> 4), so the second Key Opener is refused
     * and place returns null because nothing was cached. The limit is per type and per world: a
     * Slotbot Opener still fits in the same chunk, and a Key Opener fits at the same coordinates
     * in the nether.
     */
    @Test
    void oneBlockOfATypePerChunkOfAWorld() {
        CraftPlayer carol = player("carol", 1_000_000);
        place(carol, KEY_OPENER, 0, block(200, 200));
        assertNull(place(carol, KEY_OPENER, 0, block(201, 200)));
        assertEquals("(!) This chunk already contains a Key Opener Custom Block!", lastMessage(carol));
        assertNotNull(place(carol, SLOTBOT_OPENER, 0, block(202, 200)));
        assertNotNull(place(carol, KEY_OPENER, 0, server.getWorld("world_nether").getBlockAt(200, 64, 200)));
    }

    /**
     * dave's 250,000 is spent on placing, so the first break finds nothing to pay with and the
     * block stays cached. After another 250,000, the break takes all of it and drops an item that
     * keeps level 4.
     */
    @Test
    void breakingNeedsTheMinePriceThenDropsTheItemWithItsLevel() {
        CraftPlayer dave = player("dave", 250_000);
        Block block = block(300, 300);
        place(dave, AUTO_GRINDER, 4, block);
        dave.breakBlock(block);
        assertEquals("(!) You do not have enough money to mine the Key Grinder Custom Block!", lastMessage(dave));
        assertEquals(Material.SKULL, block.getType());
        assertTrue(isCustomBlock(block.getLocation()));

        depositBalance(dave, 250_000);
        dave.breakBlock(block);
        assertEquals(Material.AIR, block.getType());
        assertEquals(0, getBalance(dave));
        assertFalse(isCustomBlock(block.getLocation()));
        assertEquals(4, getLevelFromItem(dropsAt(block.getLocation()).get(0)));
    }

    /**
     * erin is at 0 after placing. A real explosion removes and uncaches the block and drops a
     * level 2 item, and the balance stays at 0, so nothing is charged.
     */
    @Test
    void explosionDropsTheBlockFreeOfCharge() {
        CraftPlayer erin = player("erin", 250_000);
        Block block = block(400, 400);
        place(erin, AUTO_GRINDER, 2, block);
        // An explosion that a protection plugin has already cancelled leaves the block alone.
        EntityExplodeEvent cancelled = new EntityExplodeEvent(Collections.singletonList(block));
        cancelled.setCancelled(true);
        server.getPluginManager().callEvent(cancelled);
        assertEquals(Material.SKULL, block.getType());
        assertTrue(isCustomBlock(block.getLocation()));

        // world.explode fires an explosion that is not cancelled, unlike the event above.
        world.explode(block);
        assertEquals(Material.AIR, block.getType());
        assertEquals(0, getBalance(erin));
        assertFalse(isCustomBlock(block.getLocation()));
        assertEquals(2, getLevelFromItem(dropsAt(block.getLocation()).get(0)));
    }

    /**
     * The titles are indexed by ordinal, so reordering or adding CustomBlockType constants breaks
     * this test. Steps of 16 blocks put each type in its own chunk (x 500, 516, 532 fall in chunks
     * 31, 32, 33).
     */
    @Test
    void rightClickIsCancelledAndOpensTheBlocksMenu() {
        CraftPlayer finn = player("finn", 1_000_000);
        String[] titles = {"Slotbot Custom Block Menu", "CrateKey Custom Block Menu", "Key Grinder Menu"};
        for (CustomBlockType type : CustomBlockType.values()) {
            Block block = block(500 + 16 * type.ordinal(), 500);
            place(finn, type, 1, block);
            PlayerInteractEvent event = new PlayerInteractEvent(finn, Action.RIGHT_CLICK_BLOCK, block);
            server.getPluginManager().callEvent(event);
            // The interaction must be cancelled so the click acts only as a menu open.
            assertTrue(event.isCancelled());
            assertEquals(titles[type.ordinal()], finn.getOpenInventory().getTopInventory().getTitle());
        }
    }
}
