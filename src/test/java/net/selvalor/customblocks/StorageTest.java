/*
 * Checks that cached blocks survive a disable and re-enable of the plug-in from the same data
 * folder, keeping their concrete class and the grinder's fields.
 */
package net.selvalor.customblocks;

import static net.selvalor.customblocks.struct.CustomBlockType.AUTO_GRINDER;
import static net.selvalor.customblocks.struct.CustomBlockType.KEY_OPENER;
import static net.selvalor.customblocks.struct.CustomBlockType.SLOTBOT_OPENER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.selvalor.cratekeys.enums.CrateKeyType;
import net.selvalor.customblocks.data.CustomBlockManager;
import net.selvalor.customblocks.struct.impl.AutoGrinder;
import net.selvalor.customblocks.struct.impl.KeyOpener;
import net.selvalor.customblocks.struct.impl.SlotOpener;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class StorageTest extends PluginTest {

    @Test
    void blocksComeBackAsTheirOwnClassAfterARestart() throws Exception {
        CraftPlayer bob = player("bob", 1_500_000);
        place(bob, KEY_OPENER, 0, block(1, 1));
        place(bob, SLOTBOT_OPENER, 0, block(20, 1));
        AutoGrinder grinder = (AutoGrinder) place(bob, AUTO_GRINDER, 3, block(40, 1));
        grinder.setExp(7);
        grinder.addKey(CrateKeyType.ABYSS_KEY);
        // Every value set on the grinder here is compared after the restart.
        grinder.setLastActivated(1234L);
        // Placing and then breaking at (60,1) checks that a removed block is not written back.
        place(bob, KEY_OPENER, 0, block(60, 1));
        bob.breakBlock(block(60, 1));

        server.getPluginManager().disablePlugins();
        // References from before the restart belong to the previous plug-in instance, so the
        // manager is fetched again from the new one.
        server.getPluginManager().loadPlugin(getClass().getClassLoader(), pluginsFolder);

        CustomBlockManager manager = CustomBlocks.getInstance().getCustomBlockManager();
        assertTrue(manager.getCustomBlockData(block(1, 1).getLocation()) instanceof KeyOpener);
        assertTrue(manager.getCustomBlockData(block(20, 1).getLocation()) instanceof SlotOpener);
        assertNull(manager.getCustomBlockData(block(60, 1).getLocation()));
        AutoGrinder loaded = (AutoGrinder) manager.getCustomBlockData(block(40, 1).getLocation());
        assertEquals(3, loaded.getLevel());
        assertEquals(7, loaded.getExp());
        assertEquals(1, loaded.getKeys().get(CrateKeyType.ABYSS_KEY));
        assertEquals(1234L, loaded.getLastActivated());
    }
}
