/*
 * Checks what enabling sets up and when block data reaches disk: the default settings file, three
 * command labels, a periodic save and a save on disable.
 */
package net.selvalor.customblocks;

import static net.selvalor.customblocks.struct.CustomBlockType.KEY_OPENER;
import static net.selvalor.customblocks.struct.CustomBlockType.SLOTBOT_OPENER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class EnableTest extends PluginTest {

    @Test
    void enableSetsUpAndAutosavesAndDisableSaves() {
        File folder = new File(pluginsFolder, "CustomBlocks");
        assertTrue(new File(folder, "settings.yml").isFile());
        for (String label : new String[]{"customblocks", "cblocks", "customblock"}) {
            assertNotNull(server.getCommandMap().getCommand(label));
        }

        CraftPlayer alice = player("alice", 500_000);
        place(alice, KEY_OPENER, 0, block(5, 5));
        File data = new File(folder, "data");
        // The first periodic save runs on tick 40. After 39 ticks the data folder does not exist
        // yet, and one more tick creates it with one entry.
        tick(39);
        assertFalse(data.exists());
        tick(1);
        assertEquals(1, data.list().length);

        // The second block, in chunk (2,0) rather than (0,0), is written by the save on disable,
        // bringing the folder to two entries.
        place(alice, SLOTBOT_OPENER, 0, block(40, 5));
        server.getPluginManager().disablePlugins();
        assertEquals(2, data.list().length);
    }
}
