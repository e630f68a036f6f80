// Stand-in for CraftBukkit's CraftBlockState.
package org.bukkit.craftbukkit.v1_8_R3.block;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;

public class CraftBlockState implements BlockState {

    /**
     * Keeps no snapshot of type or data.
     */
    private final Block block;

    public CraftBlockState(Block block) {
        this.block = block;
    }

    @Override
    public Location getLocation() {
        return block.getLocation();
    }
}
