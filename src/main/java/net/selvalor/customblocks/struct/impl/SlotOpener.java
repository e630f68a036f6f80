/*
 * Custom block of the SLOTBOT_OPENER type; each click builds a new SlotBotOpenerGUI for this block
 * and the clicking player and opens it for them.
 */
package net.selvalor.customblocks.struct.impl;

import net.selvalor.customblocks.guis.SlotBotOpenerGUI;
import net.selvalor.customblocks.struct.CustomBlock;
import net.selvalor.customblocks.struct.CustomBlockType;

import org.bukkit.entity.Player;

public class SlotOpener extends CustomBlock {

    public SlotOpener() {
        super(CustomBlockType.SLOTBOT_OPENER);
    }

    @Override
    public void onClick(Player clicker) {
        SlotBotOpenerGUI slotBotOpenerGUI = new SlotBotOpenerGUI(this, clicker);
        slotBotOpenerGUI.getCustomBlockGui().open(clicker);
    }
}
