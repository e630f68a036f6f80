// Stand-in for NMS v1_8_R3 World: the chunks loaded so far, by chunk coordinates.
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

public class World {

    private final Map<Long, Chunk> chunks = new HashMap<>();

    public Chunk getChunkAt(int x, int z) {
        // Makes an empty chunk on first call instead of loading or generating one.
        return chunks.computeIfAbsent(key(x, z), k -> new Chunk());
    }

    public Chunk getChunkIfLoaded(int x, int z) {
        return chunks.get(key(x, z));
    }

    private static long key(int x, int z) {
        return ((long) x << 32) | (z & 0xFFFFFFFFL);
    }
}
