// Stand-in for the maker's core plug-in: money notes, paper tagged with their amount.
package net.selvalor.crankedcore.utils;

import de.tr7zw.nbtapi.NBTItem;

import net.selvalor.crankedutils.utils.items.ItemUtils;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class MoneyNotesAPI {

    public static ItemStack getMoneyNote(double amount) {
        NBTItem nbtItem = new NBTItem(new ItemStack(Material.PAPER));
        nbtItem.setString("moneyNote", String.valueOf(amount));
        return nbtItem.getItem();
    }

    public static boolean isMoneyNote(ItemStack item) {
        return !ItemUtils.isAirOrNull(item) && new NBTItem(item).hasKey("moneyNote");
    }

    public static double getMoneyAmount(ItemStack item) {
        return Double.parseDouble(new NBTItem(item).getString("moneyNote"));
    }
}
