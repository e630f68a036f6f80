/*
 * Builds a three-row menu for a slotbot opener block that turns the slotbot tickets in the
 * player's inventory into slotbot loot. The confirm handler checks for tickets and for an empty
 * chest near the block, then removes the tickets and closes the menu. It rolls loot until the
 * ticket count is used up: money notes and XP bottles go straight to the player, and other items
 * go into the chest, moving to another chest once the current one holds anything. The hopper
 * button empties the nearby chests.
 */
package net.selvalor.customblocks.guis;

import dev.triumphteam.gui.guis.GuiItem;
import dev.triumphteam.gui.guis.PaginatedGui;

import java.util.ArrayList;
import java.util.List;

import net.selvalor.crankedcore.utils.ExpBottleAPI;
import net.selvalor.crankedcore.utils.MoneyNotesAPI;
import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.EconomyUtils;
import net.selvalor.crankedutils.utils.items.ItemBuilder;
import net.selvalor.customblocks.struct.CustomBlock;
import net.selvalor.customblocks.utils.ChunkUtil;
import net.selvalor.customblocks.utils.SlotbotsAPI;
import net.selvalor.lootfilter.LootFilterAPI;
import net.selvalor.loottable.LootTableAPI;
import net.selvalor.loottable.struct.LootTableType;
import net.selvalor.slotbot.SlotBotAPI;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SlotBotOpenerGUI {
    private final PaginatedGui customBlockGui;

    public SlotBotOpenerGUI(CustomBlock customBlock, Player p) {
        p.sendMessage(CC.translate("&a&l(!)&a Opening the Personal Slotbot Opener!"));
        p.playSound(p.getLocation(), Sound.CHEST_OPEN, 5.0F, 5.0F);

        customBlockGui = new PaginatedGui(3, 27, "Slotbot Custom Block Menu");

        // Read once for the button lore only; the click handler counts again, so the lore can
        // differ from what is actually opened.
        int tickets = SlotbotsAPI.getSlotsInInv(p);

        ItemStack confirmButton = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 5);
        ItemMeta meta = confirmButton.getItemMeta();
        meta.setDisplayName(CC.translate("&a&lConfirm Button"));
        List<String> lore = new ArrayList<>();
        lore.add(CC.translate("&7&nRight-Click&7 to open &f" + tickets  + "&7 Slotbot Tickets"));
        meta.setLore(lore);
        confirmButton.setItemMeta(meta);

        customBlockGui.setItem(2, 3, new GuiItem(customBlock.getType().build(0)));
        customBlockGui.setItem(2, 5, new GuiItem(confirmButton, event -> {
            // This fresh count is the number of tickets the loop below uses up.
            int remaining = SlotbotsAPI.getSlotsInInv(p);

            if(remaining == 0) {
                p.sendMessage(CC.translate("&c&l(!)&c You have no slots in your inventory!"));
                return;
            }

            Location nearbyChest = ChunkUtil.getClosestChestLocation(customBlock.getLocation());

            // With no chest found, the else branch at the end only sends a message and no ticket
            // is removed.
            if(nearbyChest != null) {
                Chest chest = (Chest) nearbyChest.getBlock().getState();

                if (!ChunkUtil.isEmpty(chest.getInventory())) {
                    p.sendMessage(CC.translate("&c&l(!)&c Please empty the chest before opening new slotbots!"));
                    return;
                }

                // Tickets are removed and the menu closed before any loot is rolled, so the loop
                // runs on the count taken above rather than on the inventory.
                Inventory inventory = p.getInventory();
                for (ItemStack itemStack : inventory) {
                    if (SlotBotAPI.isSlotBot(itemStack))
                        inventory.remove(itemStack);
                }
                p.getInventory().setContents(inventory.getContents());
                p.closeInventory();
                p.playSound(p.getLocation(), Sound.VILLAGER_YES, 5.0F, 5.0F);

                // Stops when the count reaches zero; a filtered item, a money note, an XP bottle
                // or an item placed in the chest each take one ticket, e.g. 3 tickets rolling a
                // note, an item and a filtered item end after three rolls.
                while (remaining != 0) {
                    if (!ChunkUtil.isEmpty(chest.getInventory())) {
                        // The next empty chest is searched beside the block. If none is found, loot
                        // keeps going into the occupied chest.
                        Location newNearbyChest = ChunkUtil.getClosestChestLocation(customBlock.getLocation());

                        if (newNearbyChest != null)
                            chest = (Chest) newNearbyChest.getBlock().getState();
                    }

                    // Every roll uses the single SLOTBOT table, whatever the tickets held.
                    ItemStack itemStack = LootTableAPI.getRandomLootItem(LootTableType.SLOTBOT);

                    if (LootFilterAPI.isFiltered(p, LootTableType.SLOTBOT, itemStack)) {
                        remaining--;
                        continue;
                    }

                    if (MoneyNotesAPI.isMoneyNote(itemStack)) {
                        double moneyNoteVal = MoneyNotesAPI.getMoneyAmount(itemStack);

                        EconomyUtils.depositBalance(p, moneyNoteVal);
                        p.playSound(p.getLocation(), Sound.ORB_PICKUP, 1.0f, 1.0f);
                        p.sendMessage(ChatColor.GREEN.toString() + ChatColor.BOLD.toString() + "+ $" + moneyNoteVal);
                        remaining--;
                        continue;
                    }

                    if (ExpBottleAPI.isXpBottle(itemStack)) {
                        int xpValue = ExpBottleAPI.getXpAmount(itemStack);
                        // The bottle's XP is added to the current total, then the bar and level
                        // are zeroed and the sum given back so the level is rebuilt, e.g. 20 held
                        // plus a 30 bottle resets and then gives 50.
                        int exp = p.getTotalExperience() + xpValue;
                        p.setTotalExperience(0);
                        p.setExp(0.0f);
                        p.setLevel(0);
                        p.giveExp(exp);
                        p.playSound(p.getLocation(), Sound.ORB_PICKUP, 1.0F, 1.0F);
                        p.sendMessage(ChatColor.GREEN.toString() + ChatColor.BOLD.toString() + "+ " + xpValue + " xp");
                        remaining--;
                        continue;
                    }

                    // no item rolled: roll again without using up a ticket
                    if(itemStack == null) {
                        continue;
                    }

                    // Items that are none of the cases above go into the current chest and take
                    // one ticket.
                    chest.getInventory().addItem(itemStack);
                    remaining--;
                }

            } else p.sendMessage(CC.translate("&c&l(!)&c There are no nearby empty chests to fill with loot"));
        }));

        // Gray panes fill the border; with three rows that leaves the buttons at columns 3, 5 and
        // 7 of the middle row untouched.
        customBlockGui.getFiller().fillBorder(
                new GuiItem(
                        new ItemBuilder(new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7)).setName(CC.translate("&7")).build()
                )
        );

        // Cancelling every click keeps the player from taking the buttons or filler panes out of
        // the menu.
        customBlockGui.setDefaultClickAction(event -> event.setCancelled(true));

        ItemStack clearButton = new ItemBuilder(Material.HOPPER, CC.translate("&c&lClear Chests")).addLoreLine(CC.translate("&7Click here to clear all nearby chests.")).build();

        // Empties every nearby chest that holds anything and counts them; when none was occupied
        // the player is told so and the menu stays open.
        customBlockGui.setItem(2, 7, new GuiItem(clearButton, event -> {
            int counter = 0;
            for (Location location : ChunkUtil.getNearbyChests(customBlock.getLocation())) {
                Chest chest = (Chest) location.getBlock().getState();

                if (!ChunkUtil.isEmpty(chest.getInventory())) {
                    chest.getInventory().clear();
                    counter++;
                }
            }

            if (counter == 0) {
                p.sendMessage(CC.translate("&c&l(!)&c There are no nearby chests to clear."));
                return;
            }

            p.closeInventory();
            p.playSound(p.getLocation(), Sound.VILLAGER_YES, 5.0F, 5.0F);
            p.sendMessage(CC.translate("&c&l(!)&c Cleared " + counter  + " nearby chests."));
        }));
    }

    /**
     * Returns the menu built in the constructor; opening it for the player is left to the caller.
     */
    public PaginatedGui getCustomBlockGui() {
        return customBlockGui;
    }
}
