// Stand-in for the maker's utilities: builds an item with a name and lore.
package net.selvalor.crankedutils.utils.items;

import java.util.ArrayList;
import java.util.List;

import net.selvalor.crankedutils.utils.CC;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

    private final ItemStack item;
    private String name;
    private final List<String> lore = new ArrayList<>();

    public ItemBuilder(ItemStack item) {
        this.item = item.clone();
    }

    public ItemBuilder(Material material) {
        this(new ItemStack(material));
    }

    public ItemBuilder(Material material, String name) {
        this(material);
        this.name = name;
    }

    public ItemBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public ItemBuilder addLoreLine(String line) {
        lore.add(line);
        return this;
    }

    public ItemBuilder addLore(List<String> lines) {
        lore.addAll(lines);
        return this;
    }

    /**
     * Translates the & colour codes of the name and the lore.
     */
    public ItemBuilder colorize() {
        if (name != null) name = CC.translate(name);
        lore.replaceAll(CC::translate);
        return this;
    }

    public ItemStack build() {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item.clone();
    }
}
