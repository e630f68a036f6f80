// Stand-in for the maker's slotbot plug-in: slotbot tickets, paper tagged as one.
package net.selvalor.slotbot;

import de.tr7zw.nbtapi.NBTItem;

import net.selvalor.crankedutils.utils.items.ItemBuilder;
import net.selvalor.crankedutils.utils.items.ItemUtils;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class SlotBotAPI {

    public static ItemStack getTicket() {
        NBTItem nbtItem = new NBTItem(new ItemBuilder(Material.PAPER, "Slotbot Ticket").build());
        nbtItem.setString("slotbot", "ticket");
        return nbtItem.getItem();
    }

    public static boolean isSlotBot(ItemStack item) {
        return !ItemUtils.isAirOrNull(item) && new NBTItem(item).hasKey("slotbot");
    }
}
