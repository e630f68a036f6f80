/*
 * Contract for blocks that expose a current level, a setter for it and a maximum level.
 */
package net.selvalor.customblocks.struct.abilities;

public interface LevelAble {

    int getMaxLevel();

    int getLevel();

    void setLevel(int level);

}
