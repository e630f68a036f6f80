// Stand-in for CraftBukkit's CraftWorld: blocks by coordinates (air until set), dropped items in their chunks,
// and explosions.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_8_R3.Entity;
import net.minecraft.server.v1_8_R3.World;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.block.CraftBlock;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftItem;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.ItemStack;

public class CraftWorld implements org.bukkit.World {

    private final String name;
    private final World handle = new World();
    private final Map<List<Integer>, CraftBlock> blocks = new HashMap<>();

    public CraftWorld(String name) {
        this.name = name;
    }

    public World getHandle() {
        return handle;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        handle.getChunkAt(x >> 4, z >> 4);
        return blocks.computeIfAbsent(Arrays.asList(x, y, z), k -> new CraftBlock(new Location(this, x, y, z)));
    }

    @Override
    public CraftItem dropItemNaturally(Location location, ItemStack item) {
        // The item lies at the exact location here; CraftBukkit jitters a natural drop randomly
        // and fires an ItemSpawnEvent.
        CraftItem entity = new CraftItem(location.clone(), item.clone());
        int section = Math.max(0, Math.min(15, location.getBlockY() >> 4));
        handle.getChunkAt(location.getBlockX() >> 4, location.getBlockZ() >> 4).entitySlices[section].add(new Entity(entity));
        return entity;
    }

    /**
     * An explosion whose block list holds the given block: the blocks left in the list become air.
     */
    public void explode(Block block) {
        EntityExplodeEvent event = new EntityExplodeEvent(new ArrayList<>(Collections.singletonList(block)));
        Bukkit.getPluginManager().callEvent(event);
        for (Block destroyed : event.blockList()) destroyed.setType(Material.AIR);
    }
}
