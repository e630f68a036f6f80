/*
 * Lists one item for every custom block type in a paged menu, built at level 1 when the type's
 * block class implements LevelAble and at level 0 otherwise. Clicking an item gives operators a
 * copy, and every click is cancelled so items never move.
 */
package net.selvalor.customblocks.guis;

import dev.triumphteam.gui.guis.GuiItem;
import dev.triumphteam.gui.guis.PaginatedGui;

import net.selvalor.crankedutils.utils.PlayerUtils;
import net.selvalor.customblocks.struct.CustomBlockType;
import net.selvalor.customblocks.struct.abilities.LevelAble;

import org.bukkit.entity.Player;

public class CustomBlocksGui {
    private final PaginatedGui gui = new PaginatedGui(3, 27, "Example CustomBlocks");

    public CustomBlocksGui(Player player) throws IllegalAccessException, InstantiationException {
        gui.setDefaultClickAction(event -> event.setCancelled(true));

        for (CustomBlockType type : CustomBlockType.values()) {
            gui.addItem(
                    new GuiItem(type.getCustomBlockClass().newInstance() instanceof LevelAble ? type.build(1) : type.build(0), event -> {
                        if(player.isOp()) {
                            try {
                                PlayerUtils.giveOrDropProtectedItem(player, type.getCustomBlockClass().newInstance() instanceof LevelAble ? type.build(1) : type.build(0), 60);
                            } catch (InstantiationException | IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    })
            );
        }
    }

    public PaginatedGui getGui() {
        return gui;
    }
}
