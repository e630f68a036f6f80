// Stand-in for the Bukkit API's Material: the materials that this project, its stand-ins and tests name.
package org.bukkit;

public enum Material {
    AIR, STONE, CHEST, TRAPPED_CHEST, SKULL, HOPPER, SKULL_ITEM, STAINED_GLASS_PANE, GOLD_NUGGET,
    STONE_BUTTON, EXP_BOTTLE, EMERALD, DIAMOND, PAPER, TRIPWIRE_HOOK
}
