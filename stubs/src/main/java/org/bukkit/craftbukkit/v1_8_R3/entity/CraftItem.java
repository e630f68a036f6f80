// Stand-in for CraftBukkit's CraftItem: an item stack lying in the world.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class CraftItem extends CraftEntity implements Item {

    private final ItemStack item;

    public CraftItem(Location location, ItemStack item) {
        super(location);
        this.item = item;
    }

    @Override
    public ItemStack getItemStack() {
        return item;
    }
}
