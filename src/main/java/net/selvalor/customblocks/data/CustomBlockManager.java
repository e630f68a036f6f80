/*
 * Stores CustomBlock records through the storage library's SaveLoadManager under the /data path
 * with the plugin's Gson, keyed by each block's serialized location string, so lookups serialize
 * the Location the same way.
 */
package net.selvalor.customblocks.data;

import net.selvalor.customblocks.CustomBlocks;
import net.selvalor.customblocks.struct.CustomBlock;
import net.selvalor.storageutils.utils.LocationSerializer;
import net.selvalor.storageutils.utils.SaveLoadManager;

import org.bukkit.Location;

public class CustomBlockManager extends SaveLoadManager<CustomBlock> {

    public CustomBlockManager(CustomBlocks plugin) {
        super(plugin, CustomBlocks.getInstance().getGson(), "/data", CustomBlock.class);
    }

    public CustomBlock getCustomBlockData(Location location) {
        return getFromCache(LocationSerializer.serialize(location));
    }
}
