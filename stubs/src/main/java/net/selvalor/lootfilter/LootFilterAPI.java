// Stand-in for the maker's loot filter plug-in: the materials that each player filters out of each table, as a
// test sets them.
package net.selvalor.lootfilter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.selvalor.loottable.struct.LootTableType;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class LootFilterAPI {

    private static final Set<List<Object>> filters = new HashSet<>();

    public static void setFiltered(Player player, LootTableType type, Material material) {
        filters.add(Arrays.asList(player.getName(), type, material));
    }

    public static boolean isFiltered(Player player, LootTableType type, ItemStack item) {
        return item != null && filters.contains(Arrays.asList(player.getName(), type, item.getType()));
    }
}
