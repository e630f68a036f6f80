// Stand-in for the maker's crate keys plug-in: tells its key items.
package net.selvalor.cratekeys;

import de.tr7zw.nbtapi.NBTItem;

import net.selvalor.crankedutils.utils.items.ItemUtils;

import org.bukkit.inventory.ItemStack;

public class CrankedCrateKeysAPI {

    public static boolean isCrateKey(ItemStack item) {
        return !ItemUtils.isAirOrNull(item) && new NBTItem(item).hasKey("crateKey");
    }
}
