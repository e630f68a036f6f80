// Stand-in for NMS v1_8_R3 Entity: what a chunk holds, wrapping its Bukkit entity.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;

public class Entity {

    private final CraftEntity bukkitEntity;

    /**
     * Takes its Bukkit entity ready-made; NMS builds one from the handle on first call.
     */
    public Entity(CraftEntity bukkitEntity) {
        this.bukkitEntity = bukkitEntity;
    }

    public CraftEntity getBukkitEntity() {
        return bukkitEntity;
    }
}
