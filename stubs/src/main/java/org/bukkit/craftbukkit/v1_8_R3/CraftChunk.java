// Stand-in for CraftBukkit's CraftChunk: the Bukkit face of an NMS chunk.
package org.bukkit.craftbukkit.v1_8_R3;

import net.minecraft.server.v1_8_R3.Chunk;

public class CraftChunk implements org.bukkit.Chunk {

    private final Chunk handle;

    public CraftChunk(Chunk handle) {
        this.handle = handle;
    }

    public Chunk getHandle() {
        return handle;
    }
}
