// Stand-in for the maker's loot table plug-in: tables that the console's loot line or a test fills.
package net.selvalor.loottable;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.selvalor.loottable.struct.LootTableType;

import org.bukkit.inventory.ItemStack;

public class LootTableAPI {

    private static final Map<LootTableType, List<ItemStack>> tables = new EnumMap<>(LootTableType.class);
    private static final Random random = new Random();

    public static void addLootItem(LootTableType type, ItemStack item) {
        tables.computeIfAbsent(type, t -> new ArrayList<>()).add(item.clone());
    }

    /**
     * A copy of a random entry of that table; null when the table is empty.
     */
    public static ItemStack getRandomLootItem(LootTableType type) {
        List<ItemStack> table = tables.getOrDefault(type, new ArrayList<>());
        return table.isEmpty() ? null : table.get(random.nextInt(table.size())).clone();
    }
}
