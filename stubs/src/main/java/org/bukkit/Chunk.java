// Stand-in for the Bukkit API's Chunk: a handle that CraftChunk unwraps.
package org.bukkit;

public interface Chunk {
}
