/*
 * Static helpers that read custom-block data from item NBT and look up placed custom blocks by
 * location. Item checks read the string cosmicType and the nested compound
 * cosmicData.customBlockData, which holds level and type. Location checks turn a Location into its
 * serialized string key and query the block manager's cache. The manager reference is captured
 * once, when the class first loads, so the plugin must already be enabled before any method here
 * runs.
 */
package net.selvalor.customblocks;

import de.tr7zw.nbtapi.NBTCompound;
import de.tr7zw.nbtapi.NBTItem;

import net.selvalor.crankedutils.utils.items.ItemUtils;
import net.selvalor.customblocks.data.CustomBlockManager;
import net.selvalor.customblocks.struct.CustomBlock;
import net.selvalor.customblocks.struct.CustomBlockType;
import net.selvalor.customblocks.utils.ChunkUtil;
import net.selvalor.storageutils.utils.LocationDeserializer;
import net.selvalor.storageutils.utils.LocationSerializer;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class CustomBlocksAPI {

    private static CustomBlockManager customBlockManager = CustomBlocks.getInstance().getCustomBlockManager();

    public static boolean isCustomBlockItem(ItemStack itemStack) {

        if(ItemUtils.isAirOrNull(itemStack)) return false;

        NBTItem nbtItem = new NBTItem(itemStack);
        return nbtItem.hasKey("cosmicType") && nbtItem.getString("cosmicType").equals("custom_block");
    }

    public static int getLevelFromItem(ItemStack itemStack) {

        if(isCustomBlockItem(itemStack)) {
            NBTItem nbtItem = new NBTItem(itemStack);
            // getOrCreateCompound adds a missing compound instead of returning null, so a tagged
            // item without block data still reaches getInteger.
            NBTCompound cosmicData = nbtItem.getOrCreateCompound("cosmicData");
            NBTCompound customBlockData = cosmicData.getOrCreateCompound("customBlockData");
            return customBlockData.getInteger("level");
        }

        // Items that are not custom blocks report level 1, not 0.
        return 1;
    }

    public static CustomBlockType getTypeFromItem(ItemStack itemStack) {

        if(isCustomBlockItem(itemStack)) {
            NBTItem nbtItem = new NBTItem(itemStack);
            NBTCompound cosmicData = nbtItem.getOrCreateCompound("cosmicData");
            NBTCompound customBlockData = cosmicData.getOrCreateCompound("customBlockData");
            // valueOf throws IllegalArgumentException when the stored type string matches no
            // CustomBlockType constant name exactly.
            return CustomBlockType.valueOf(customBlockData.getString("type"));
        }

        return null;
    }

    public static CustomBlock getCustomBlockData(Location location) {

        if(isCustomBlock(location)) {
            return customBlockManager.getCustomBlockData(location);
        }

        return null;
    }

    public static boolean isCustomBlock(Location location) {
        return customBlockManager.containsKey(LocationSerializer.serialize(location));
    }

    public static boolean chunkContainsCustomBlock(Location location, CustomBlockType type) {

        // Deserializes every cached key back into a Location, so the cost grows with the total
        // number of stored blocks, not with the chunk's; it returns true at the first block in the
        // same chunk with the requested type.
        for(String key : customBlockManager.getCacheKeys()) {
            Location loc = LocationDeserializer.deserialize(key);
            CustomBlock data = customBlockManager.getCustomBlockData(loc);

            if(ChunkUtil.isLocationAInSameChunkAsLocationB(loc, location)) {
                if(type == data.getType()) return true;
            }
        }

        return false;
    }
}
