// Stand-in for the maker's utilities: a player head carrying a texture value (kept as a tag).
package net.selvalor.crankedutils.utils.items;

import de.tr7zw.nbtapi.NBTItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class SkullUtils {

    public static ItemStack getSkull(String texture) {
        NBTItem nbtItem = new NBTItem(new ItemStack(Material.SKULL_ITEM, 1, (short) 3));
        nbtItem.setString("SkullTexture", texture);
        return nbtItem.getItem();
    }
}
