/*
 * Builds a three-row menu for a crate key opener block that turns every crate key in the player's
 * inventory into loot. The constructor counts the keys once for the confirm button's lore and then
 * sets up two click handlers. Confirm counts the keys again and rolls one loot item per key from
 * the loot table whose name matches the key type. Money notes and XP bottles are paid straight to
 * the player, other items go into the chest nearest the block, and the keys are removed only at
 * the end. The hopper button empties the nearby chests, and callers open the menu through the
 * getter.
 */
package net.selvalor.customblocks.guis;

import dev.triumphteam.gui.guis.GuiItem;
import dev.triumphteam.gui.guis.PaginatedGui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selvalor.crankedcore.utils.ExpBottleAPI;
import net.selvalor.crankedcore.utils.MoneyNotesAPI;
import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.EconomyUtils;
import net.selvalor.crankedutils.utils.items.ItemBuilder;
import net.selvalor.cratekeys.CrankedCrateKeysAPI;
import net.selvalor.cratekeys.enums.CrateKeyType;
import net.selvalor.customblocks.struct.CustomBlock;
import net.selvalor.customblocks.utils.ChunkUtil;
import net.selvalor.customblocks.utils.CrateKeyAPI;
import net.selvalor.lootfilter.LootFilterAPI;
import net.selvalor.loottable.LootTableAPI;
import net.selvalor.loottable.struct.LootTableType;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CrateKeyOpenerGUI {
    /**
     * Built once per constructor call, so each opener owns handlers bound to one block and one
     * player; the getter hands out this same menu.
     */
    private final PaginatedGui customBlockGui;

    public CrateKeyOpenerGUI(CustomBlock customBlock, Player player) {
        player.sendMessage(CC.translate("&a&l(!)&a Opening the Personal CrateKey Opener!"));
        player.playSound(player.getLocation(), Sound.CHEST_OPEN, 5.0F, 5.0F);

        customBlockGui = new PaginatedGui(3, 27, "CrateKey Custom Block Menu");

        // Summed across key types, e.g. 2 of one type and 3 of another give 5; the total is only
        // shown in the lore, so it can be stale by the time the button is clicked.
        HashMap<CrateKeyType, Integer> keys = CrateKeyAPI.getCrateKeysInInventory(player.getInventory());
        int keyCount = 0;
        for (Integer amount : keys.values()) {
            keyCount += amount;
        }

        ItemStack confirmButton = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 5);
        ItemMeta meta = confirmButton.getItemMeta();
        meta.setDisplayName(CC.translate("&a&lConfirm Button"));
        List<String> lore = new ArrayList<>();
        lore.add(CC.translate("&7&nRight-Click&7 to open &f" + keyCount  + "&7 Cratekeys"));
        meta.setLore(lore);
        confirmButton.setItemMeta(meta);

        // Row 2 is the middle of three rows, so columns 3, 5 and 7 sit inside the border filled
        // below.
        customBlockGui.setItem(2, 3, new GuiItem(customBlock.getType().build(0)));
        customBlockGui.setItem(2, 5, new GuiItem(confirmButton, event -> {
            // Counted again on click because the inventory may have changed since the menu was
            // built; this fresh map also drives the roll loop.
            HashMap<CrateKeyType, Integer> currentKeys = CrateKeyAPI.getCrateKeysInInventory(player.getInventory());
            int currentKeyCount = 0;
            for (Integer amount : currentKeys.values()) {
                currentKeyCount += amount;
            }

            if(currentKeyCount == 0) {
                player.sendMessage(CC.translate("&c&l(!)&c You have no cratekeys in your inventory!"));
                return;
            }

            // Each early return happens before any roll, so the keys stay in the inventory when no
            // chest is found or the chest is occupied.
            Location nearbyChest = ChunkUtil.getClosestChestLocation(customBlock.getLocation());

            if(nearbyChest == null) {
                player.sendMessage(CC.translate("&c&l(!)&c There are no nearby empty chests to fill with loot"));
                return;
            }

            Chest chest = (Chest) nearbyChest.getBlock().getState();

            if(!ChunkUtil.isEmpty(chest.getInventory())) {
                player.sendMessage(CC.translate("&c&l(!)&c Please empty the chest before opening new cratekeys!"));
                return;
            }

            for(Map.Entry<CrateKeyType, Integer> crate : currentKeys.entrySet()) {
                CrateKeyType type = crate.getKey();
                Integer amount = crate.getValue();

                // Counts each key type's amount down to zero; every pass uses up one key whether
                // or not an item lands in the chest.
                for(; amount != 0; amount--) {
                    // Once the current chest holds anything, the closest chest is looked up again;
                    // if the lookup gives null, loot keeps going into the chest already in use.
                    if(!ChunkUtil.isEmpty(chest.getInventory())) {
                        Location newNearbyChest = ChunkUtil.getClosestChestLocation(customBlock.getLocation());

                        if(newNearbyChest != null)
                            chest = (Chest) newNearbyChest.getBlock().getState();
                    }

                    // The key type and loot table are paired by enum name, so a key type with no
                    // loot table of the same name makes valueOf throw IllegalArgumentException.
                    ItemStack itemStack = LootTableAPI.getRandomLootItem(LootTableType.valueOf(type.name()));

                    // Empty rolls, filtered items, money notes and XP bottles still use up a key
                    // but never reach the chest.
                    if(itemStack == null)
                        continue;

                    if(LootFilterAPI.isFiltered(player, LootTableType.valueOf(type.name()), itemStack))
                        continue;

                    if(MoneyNotesAPI.isMoneyNote(itemStack)) {
                        double moneyNoteVal = MoneyNotesAPI.getMoneyAmount(itemStack);

                        EconomyUtils.depositBalance(player, moneyNoteVal);
                        player.playSound(player.getLocation(), Sound.ORB_PICKUP, 1.0f, 1.0f);
                        player.sendMessage(ChatColor.GREEN.toString() + ChatColor.BOLD.toString() + "+ $" + moneyNoteVal);
                        continue;
                    }

                    if(ExpBottleAPI.isXpBottle(itemStack)) {
                        int xpValue = ExpBottleAPI.getXpAmount(itemStack);
                        // The bottle's XP is added to the current total, then the bar and level
                        // are zeroed and the sum given back so the level is rebuilt from it, e.g.
                        // 100 held plus a 50 bottle resets and then gives 150.
                        int exp = player.getTotalExperience() + xpValue;
                        player.setTotalExperience(0);
                        player.setExp(0.0f);
                        player.setLevel(0);
                        player.giveExp(exp);
                        player.playSound(player.getLocation(), Sound.ORB_PICKUP, 1.0F, 1.0F);
                        player.sendMessage(ChatColor.GREEN.toString() + ChatColor.BOLD.toString() + "+ " + xpValue + " xp");
                        continue;
                    }

                    chest.getInventory().addItem(itemStack);
                }
            }

            // Keys are taken out only after every roll has run, and every stack the crate-key
            // check matches is removed.
            Inventory inventory = player.getInventory();
            for (ItemStack itemStack : inventory) {
                if (CrankedCrateKeysAPI.isCrateKey(itemStack))
                    inventory.remove(itemStack);
            }
            player.getInventory().setContents(inventory.getContents());
            player.closeInventory();
            player.playSound(player.getLocation(), Sound.VILLAGER_YES, 5.0F, 5.0F);
        }));

        // Gray panes fill the border slots; with three rows that is the top and bottom rows plus
        // both ends of the middle row.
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
                player.sendMessage(CC.translate("&c&l(!)&c There are no nearby chests to clear."));
                return;
            }

            player.closeInventory();
            player.playSound(player.getLocation(), Sound.VILLAGER_YES, 5.0F, 5.0F);
            player.sendMessage(CC.translate("&c&l(!)&c Cleared " + counter  + " nearby chests."));
        }));
    }

    /**
     * Returns the menu built in the constructor; opening it for the player is left to the caller.
     */
    public PaginatedGui getCustomBlockGui() {
        return customBlockGui;
    }
}
