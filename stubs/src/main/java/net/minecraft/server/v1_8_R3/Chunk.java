// Stand-in for NMS v1_8_R3 Chunk: its entities, one list per 16-block section, and its Bukkit chunk.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.CraftChunk;

public class Chunk {

    public final List<Entity>[] entitySlices;
    public org.bukkit.Chunk bukkitChunk = new CraftChunk(this);

    @SuppressWarnings("unchecked")
    public Chunk() {
        entitySlices = new List[16];
        for (int i = 0; i < entitySlices.length; i++) entitySlices[i] = new ArrayList<>();
    }
}
