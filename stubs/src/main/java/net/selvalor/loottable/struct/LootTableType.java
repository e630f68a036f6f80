// Stand-in for the maker's loot table plug-in: the tables, one per crate key type and one for slotbots.
package net.selvalor.loottable.struct;

public enum LootTableType {
    SLOTBOT, SEASON_KEY, ABYSS_KEY, MYTHIC_KEY
}
