// Stand-in for the maker's crate keys plug-in: a key item, tagged with its type.
package net.selvalor.cratekeys.items;

import de.tr7zw.nbtapi.NBTItem;

import net.selvalor.crankedutils.utils.items.ItemBuilder;
import net.selvalor.cratekeys.enums.CrateKeyType;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class CrateKeyItem {

    public static ItemStack getItem(CrateKeyType type) {
        NBTItem nbtItem = new NBTItem(new ItemBuilder(Material.TRIPWIRE_HOOK, type.getPrefixedName() + " Key").build());
        nbtItem.setString("crateKey", type.name());
        return nbtItem.getItem();
    }

    public static CrateKeyType getCrateType(ItemStack item) {
        return CrateKeyType.valueOf(new NBTItem(item).getString("crateKey"));
    }
}
