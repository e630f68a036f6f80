/*
 * Custom block of the KEY_OPENER type; each click builds a new CrateKeyOpenerGUI for this block
 * and the clicking player and opens it for them.
 */
package net.selvalor.customblocks.struct.impl;

import java.util.ArrayList;
import java.util.List;

import net.selvalor.customblocks.guis.CrateKeyOpenerGUI;
import net.selvalor.customblocks.struct.CustomBlock;
import net.selvalor.customblocks.struct.CustomBlockType;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class KeyOpener extends CustomBlock {

    /**
     * Item stacks held by this block, starting as an empty list.
     */
    private List<ItemStack> items = new ArrayList<>();

    public KeyOpener() {
        super(CustomBlockType.KEY_OPENER);
    }

    @Override
    public void onClick(Player clicker) {
        CrateKeyOpenerGUI crateKeyOpenerGUI = new CrateKeyOpenerGUI(this, clicker);
        crateKeyOpenerGUI.getCustomBlockGui().open(clicker);
    }
}
