// Stand-in for the Bukkit API's Block.
package org.bukkit.block;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public interface Block {

    Material getType();

    void setType(Material type);

    Location getLocation();

    BlockState getState();

    Collection<ItemStack> getDrops();
}
