// Stand-in for CraftBukkit's CraftBlock: a block's type, and the inventory it holds while it is a chest.
package org.bukkit.craftbukkit.v1_8_R3.block;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CraftBlock implements Block {

    private final Location location;
    private Material type = Material.AIR;
    private Inventory chestInventory;

    public CraftBlock(Location location) {
        this.location = location;
    }

    @Override
    public Material getType() {
        return type;
    }

    @Override
    public void setType(Material type) {
        this.type = type;
        chestInventory = null;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public BlockState getState() {
        if (type != Material.CHEST && type != Material.TRAPPED_CHEST) return new CraftBlockState(this);
        if (chestInventory == null) chestInventory = new CraftInventory(null, 27, "Chest", InventoryType.CHEST);
        return new CraftChest(this, chestInventory);
    }

    @Override
    public Collection<ItemStack> getDrops() {
        // Any non-air block drops one item of its own type here; CraftBukkit follows the block's
        // drop rules, so stone gives cobblestone.
        return type == Material.AIR ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(new ItemStack(type)));
    }
}
