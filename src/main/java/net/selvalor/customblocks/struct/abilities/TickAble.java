/*
 * Contract for blocks whose onTick is called by TickAbleBlocksRunnable for each cached block.
 */
package net.selvalor.customblocks.struct.abilities;

public interface TickAble {

    void onTick();

}
