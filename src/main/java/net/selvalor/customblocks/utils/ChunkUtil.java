/*
 * Helpers for chunk and chest lookups around a block position. The chunk checks turn block
 * coordinates into chunk coordinates. getIfLoaded and getEntities reach into the server's internal
 * world and chunk objects through the CraftBukkit wrappers, so they depend on that server build's
 * classes. The chest helpers probe only the four blocks at the same height that touch the position
 * along the x and z axes, in the fixed order −x, −z, +x, +z, and getClosestChestLocation uses
 * isEmpty to pick the first empty chest.
 */
package net.selvalor.customblocks.utils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_8_R3.Entity;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Chest;
import org.bukkit.craftbukkit.v1_8_R3.CraftChunk;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ChunkUtil {
    /**
     * The same chunk is the same world and the same chunk coordinates.
     */
    public static boolean isLocationAInSameChunkAsLocationB(Location aLocation, Location bLocation) {
        // Shifting right by 4 divides by 16 and rounds toward negative infinity, so block x 17
        // gives chunk 1 and block x −1 gives chunk −1, not 0.
        int aX = aLocation.getBlockX() >> 4;
        int aZ = aLocation.getBlockZ() >> 4;
        int bX = bLocation.getBlockX() >> 4;
        int bZ = bLocation.getBlockZ() >> 4;

        // Matching coordinates alone aren't enough, since every world has its own chunk at each
        // coordinate pair.
        return aLocation.getWorld().equals(bLocation.getWorld()) && aX == bX && aZ == bZ;
    }

    /**
     * Asks the world for the chunk only if it is already in memory, so this returns null instead
     * of loading or generating it.
     */
    public static Chunk getIfLoaded(int chunkX, int chunkZ, World bWorld) {
        net.minecraft.server.v1_8_R3.World world = ((CraftWorld) bWorld).getHandle();
        net.minecraft.server.v1_8_R3.Chunk theChunk = world.getChunkIfLoaded(chunkX, chunkZ);

        return theChunk == null ? null : theChunk.bukkitChunk;
    }

    public static List<CraftEntity> getEntities(Chunk chunk){
        net.minecraft.server.v1_8_R3.Chunk nmsChunk = ((CraftChunk) chunk).getHandle();
        List<CraftEntity> toReturn = new ArrayList<CraftEntity>();

        // A wrapper without an internal chunk yields an empty list rather than failing.
        if (nmsChunk == null) return toReturn;

        // Entities are kept in one list per vertical section of the chunk, so both levels are
        // walked; entities without a Bukkit wrapper are left out.
        for (List<Entity> entities : nmsChunk.entitySlices) {
            for (Entity entity : entities) {
                if (entity.getBukkitEntity() == null) {
                    continue;
                }

                toReturn.add(entity.getBukkitEntity());
            }
        }

        return toReturn;
    }

    /**
     * Only null slots count as empty; any stored stack, whatever its amount, makes the inventory
     * non-empty.
     */
    public static boolean isEmpty(Inventory inv){
        for(ItemStack item : inv.getContents()){
            if (item!=null){
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the positions of chests and trapped chests among the four side neighbours, in −x,
     * −z, +x, +z order. Blocks above, below or on a diagonal are never checked, and an empty list
     * means none matched.
     */
    public static List<Location> getNearbyChests(Location location){
        List<Location> chests = new ArrayList<>();
        if (location.clone().add(-1, 0, 0).getBlock().getType()== Material.CHEST || location.clone().add(-1, 0, 0).getBlock().getType()==Material.TRAPPED_CHEST){
            Chest chest = (Chest) location.clone().add(-1, 0, 0).getBlock().getState();
            chests.add(chest.getLocation());
        }

        if (location.clone().add(0, 0, -1).getBlock().getType()== Material.CHEST || location.clone().add(0, 0, -1).getBlock().getType()==Material.TRAPPED_CHEST){
            Chest chest = (Chest) location.clone().add(0, 0, -1).getBlock().getState();
            chests.add(chest.getLocation());
        }

        if (location.clone().add(1, 0, 0).getBlock().getType()== Material.CHEST || location.clone().add(1, 0, 0).getBlock().getType()==Material.TRAPPED_CHEST){
            Chest chest = (Chest) location.clone().add(1, 0, 0).getBlock().getState();
            chests.add(chest.getLocation());
        }

        if (location.clone().add(0, 0, 1).getBlock().getType()== Material.CHEST || location.clone().add(0, 0, 1).getBlock().getType()==Material.TRAPPED_CHEST){
            Chest chest = (Chest) location.clone().add(0, 0, 1).getBlock().getState();
            chests.add(chest.getLocation());
        }
        return chests;
    }

    /**
     * All four candidates are one block away, so the result is the first empty chest in −x, −z,
     * +x, +z order. For example, with full chests at −x and +z and an empty one at +x, the +x
     * position is returned. The result is an offset copy of the given location and keeps its
     * fractional coordinates; it is null when no neighbour is an empty chest.
     */
    public static Location getClosestChestLocation(Location location){
        if (location.clone().add(-1, 0, 0).getBlock().getType()== Material.CHEST || location.clone().add(-1, 0, 0).getBlock().getType()==Material.TRAPPED_CHEST){
            Chest chest = (Chest) location.clone().add(-1, 0, 0).getBlock().getState();
            if (isEmpty(chest.getInventory())){
                return location.clone().add(-1, 0, 0);
            }
        }

        if (location.clone().add(0, 0, -1).getBlock().getType()== Material.CHEST || location.clone().add(0, 0, -1).getBlock().getType()==Material.TRAPPED_CHEST){
            Chest chest = (Chest) location.clone().add(0, 0, -1).getBlock().getState();
            if (isEmpty(chest.getInventory())) {
                return location.clone().add(0, 0, -1);
            }
        }

        if (location.clone().add(1, 0, 0).getBlock().getType()== Material.CHEST || location.clone().add(1, 0, 0).getBlock().getType()==Material.TRAPPED_CHEST){
            Chest chest = (Chest) location.clone().add(1, 0, 0).getBlock().getState();
            if (isEmpty(chest.getInventory())) {
                return location.clone().add(1, 0, 0);
            }
        }

        if (location.clone().add(0, 0, 1).getBlock().getType()== Material.CHEST || location.clone().add(0, 0, 1).getBlock().getType()==Material.TRAPPED_CHEST){
            Chest chest = (Chest) location.clone().add(0, 0, 1).getBlock().getState();
            if (isEmpty(chest.getInventory())) {
                return location.clone().add(0, 0, 1);
            }
        }
        return null;
    }
}
