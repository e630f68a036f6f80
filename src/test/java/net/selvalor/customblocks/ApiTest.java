/*
 * Checks the public lookups against a running plug-in: item tag queries, the location cache,
 * chunk-level type queries, the chunk and chest helpers, crate key totals and time formatting.
 * Blocks are placed through the shared place helper, so the cache is filled the way a real
 * placement fills it.
 */
package net.selvalor.customblocks;

import static net.selvalor.cratekeys.enums.CrateKeyType.MYTHIC_KEY;
import static net.selvalor.cratekeys.enums.CrateKeyType.SEASON_KEY;
import static net.selvalor.customblocks.CustomBlocksAPI.chunkContainsCustomBlock;
import static net.selvalor.customblocks.CustomBlocksAPI.getLevelFromItem;
import static net.selvalor.customblocks.CustomBlocksAPI.getTypeFromItem;
import static net.selvalor.customblocks.CustomBlocksAPI.isCustomBlockItem;
import static net.selvalor.customblocks.struct.CustomBlockType.KEY_OPENER;
import static net.selvalor.customblocks.struct.CustomBlockType.SLOTBOT_OPENER;
import static net.selvalor.customblocks.utils.ChunkUtil.isLocationAInSameChunkAsLocationB;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Map;

import net.selvalor.cratekeys.enums.CrateKeyType;
import net.selvalor.cratekeys.items.CrateKeyItem;
import net.selvalor.customblocks.struct.impl.SlotOpener;
import net.selvalor.customblocks.utils.ChunkUtil;
import net.selvalor.customblocks.utils.CrateKeyAPI;
import net.selvalor.customblocks.utils.TimeUtil;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ApiTest extends PluginTest {

    @Test
    void customBlocksApiAnswersFromItemTagsAndTheCache() {
        // The built item carries type and level tags. Plain stone has none, so the level falls
        // back to 1 and the type to null. Level 0 is a real tagged value, as the menu items in
        // CommandTest show, so a level of 1 does not prove that an item is tagged.
        ItemStack item = SLOTBOT_OPENER.build(3);
        ItemStack stone = new ItemStack(Material.STONE);
        assertTrue(isCustomBlockItem(item));
        assertFalse(isCustomBlockItem(stone));
        assertFalse(isCustomBlockItem(null));
        assertEquals(3, getLevelFromItem(item));
        assertEquals(1, getLevelFromItem(stone));
        assertEquals(SLOTBOT_OPENER, getTypeFromItem(item));
        assertNull(getTypeFromItem(stone));

        // Block (-1,-1) lies in chunk (-1,-1) because -1 >> 4 is -1. Block (-16,-16) gives the
        // same chunk, so the chunk query finds the opener there. Block (0,0) lies in chunk (0,0),
        // the next one over, so the query finds nothing.
        Block block = block(-1, -1);
        place(player("lee", 250_000), SLOTBOT_OPENER, 0, block);
        assertTrue(CustomBlocksAPI.getCustomBlockData(block.getLocation()) instanceof SlotOpener);
        // The cache is keyed by exact location, so a different block gives null even near a placed
        // one.
        assertNull(CustomBlocksAPI.getCustomBlockData(block(-1, 1).getLocation()));
        assertTrue(chunkContainsCustomBlock(block(-16, -16).getLocation(), SLOTBOT_OPENER));
        assertFalse(chunkContainsCustomBlock(block(-16, -16).getLocation(), KEY_OPENER));
        assertFalse(chunkContainsCustomBlock(block(0, 0).getLocation(), SLOTBOT_OPENER));
    }

    @Test
    void chunkUtilComparesChunksAndFindsEntitiesAndChests() {
        // Block x 15 maps to chunk 0 and z -16 to chunk -1, the same chunk as (0,-1). Moving x to
        // 16 crosses into chunk 1, and equal coordinates in the nether still count as a different
        // chunk.
        Location location = new Location(world, 15.5, 64, -16);
        assertTrue(isLocationAInSameChunkAsLocationB(location, new Location(world, 0, 0, -1)));
        assertFalse(isLocationAInSameChunkAsLocationB(location, new Location(world, 16, 64, -16)));
        assertFalse(isLocationAInSameChunkAsLocationB(location, new Location(server.getWorld("world_nether"), 15, 64, -16)));
        // Chunk (1000,1000) has never been touched, and the test expects null here rather than a
        // chunk being loaded.
        assertNull(ChunkUtil.getIfLoaded(1000, 1000, world));
        world.dropItemNaturally(location, new ItemStack(Material.DIAMOND));
        // dropsAt matches on exact location, so this passes only while a dropped item stays
        // exactly where it was dropped.
        assertEquals(Material.DIAMOND, dropsAt(location).get(0).getType());

        Location center = block(100, 100).getLocation();
        block(101, 100).setType(Material.TRAPPED_CHEST);
        block(100, 99).setType(Material.CHEST);
        // The chests are north at (100,99) and east at (101,100). The list order is asserted,
        // north before east, and a trapped chest counts as a chest.
        assertEquals(Arrays.asList(block(100, 99).getLocation(), block(101, 100).getLocation()), ChunkUtil.getNearbyChests(center));
        Inventory north = ((Chest) block(100, 99).getState()).getInventory();
        assertTrue(ChunkUtil.isEmpty(north));
        north.addItem(new ItemStack(Material.DIAMOND));
        assertFalse(ChunkUtil.isEmpty(north));
        // Both chests are one block from the centre, so this pins which of two equally near chests
        // is chosen once the north one holds an item.
        assertEquals(block(101, 100).getLocation(), ChunkUtil.getClosestChestLocation(center));
    }

    /**
     * The same 64-key stack object is added twice, giving two Season stacks and 128 in total. The
     * diamond is ignored, and the map holds only types that are present, with no zero entries.
     */
    @Test
    void crateKeysAreTotalledPerType() {
        Inventory inventory = server.getPlayer("max").getInventory();
        ItemStack keys = CrateKeyItem.getItem(SEASON_KEY);
        keys.setAmount(64);
        inventory.addItem(keys, keys, CrateKeyItem.getItem(MYTHIC_KEY), new ItemStack(Material.DIAMOND));
        Map<CrateKeyType, Integer> total = CrateKeyAPI.getCrateKeysInInventory(inventory);
        assertEquals(2, total.size());
        assertEquals(128, total.get(SEASON_KEY));
        assertEquals(1, total.get(MYTHIC_KEY));
    }

    /**
     * 3605000 ms gives 1 hour and 5 seconds. The minutes part prints "0m" because hours are
     * present. 5000 ms has no hours or minutes, so only seconds appear.
     */
    @Test
    void timeLeftShowsHoursMinutesAndSeconds() {
        assertEquals("59m 59s", TimeUtil.fancy(3_599_999));
        assertEquals("1h 0m 5s", TimeUtil.fancy(3_605_000));
        assertEquals("5s", TimeUtil.fancy(5_000));
    }
}
