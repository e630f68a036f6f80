// Stand-in for the maker's core plug-in: xp bottles, tagged with their amount.
package net.selvalor.crankedcore.utils;

import de.tr7zw.nbtapi.NBTItem;

import net.selvalor.crankedutils.utils.items.ItemUtils;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ExpBottleAPI {

    public static ItemStack getXpBottle(int amount) {
        NBTItem nbtItem = new NBTItem(new ItemStack(Material.EXP_BOTTLE));
        nbtItem.setInteger("xpBottle", amount);
        return nbtItem.getItem();
    }

    public static boolean isXpBottle(ItemStack item) {
        return !ItemUtils.isAirOrNull(item) && new NBTItem(item).hasKey("xpBottle");
    }

    public static int getXpAmount(ItemStack item) {
        return new NBTItem(item).getInteger("xpBottle");
    }
}
