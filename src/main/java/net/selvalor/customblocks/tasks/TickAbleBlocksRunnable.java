/*
 * Task that, each time it runs, calls onTick on every cached custom block that implements TickAble
 * and skips the rest.
 */
package net.selvalor.customblocks.tasks;

import net.selvalor.customblocks.CustomBlocks;
import net.selvalor.customblocks.struct.CustomBlock;
import net.selvalor.customblocks.struct.abilities.TickAble;

import org.bukkit.scheduler.BukkitRunnable;

public class TickAbleBlocksRunnable extends BukkitRunnable {

    @Override
    public void run() {
        for (CustomBlock customBlock : CustomBlocks.getInstance().getCustomBlockManager().getCacheValues()) {
            // Blocks without the interface, such as KeyOpener and SlotOpener, are passed over.
            if (customBlock instanceof TickAble) {
                ((TickAble) customBlock).onTick();
            }
        }
    }
}
