// Stand-in for CraftBukkit's CraftEntity.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

public abstract class CraftEntity implements Entity {

    /**
     * Never moves, unlike a CraftBukkit entity.
     */
    private final Location location;

    protected CraftEntity(Location location) {
        this.location = location;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }
}
