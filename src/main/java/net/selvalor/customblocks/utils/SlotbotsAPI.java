/*
 * Counts the slotbot tickets a player carries by walking every inventory slot and adding the stack
 * size of each stack that SlotBotAPI recognises, so one stack of three counts as three.
 */
package net.selvalor.customblocks.utils;

import net.selvalor.slotbot.SlotBotAPI;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SlotbotsAPI {

    /**
     * Totals the stack amounts of the slotbot tickets in the player's inventory.
     */
    public static int getSlotsInInv(Player player) {
        int tickets = 0;
        for (ItemStack itemStack : player.getInventory()) {
            if (SlotBotAPI.isSlotBot(itemStack)) tickets += itemStack.getAmount();
        }
        return tickets;
    }
}
