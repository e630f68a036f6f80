/*
 * Builds the three-row key grinder menu for one AutoGrinder. Column 2 holds claim buttons for
 * season, abyss and mythic keys, and the middle row holds the activation, exp-claim and upgrade
 * buttons. Each button is a GuiItem whose click handler changes the grinder or the clicker's
 * balance. It then swaps in a freshly built copy of itself, so the name and lore show the new
 * state. A default click action cancels clicks in the menu, so its items cannot be taken out.
 */
package net.selvalor.customblocks.guis;

import dev.triumphteam.gui.guis.GuiItem;
import dev.triumphteam.gui.guis.PaginatedGui;

import java.util.EnumMap;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.EconomyUtils;
import net.selvalor.crankedutils.utils.NumberUtils;
import net.selvalor.crankedutils.utils.PlayerUtils;
import net.selvalor.crankedutils.utils.items.ItemBuilder;
import net.selvalor.cratekeys.enums.CrateKeyType;
import net.selvalor.cratekeys.items.CrateKeyItem;
import net.selvalor.customblocks.struct.impl.AutoGrinder;
import net.selvalor.customblocks.utils.TimeUtil;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class AutoGrinderGui {

    private PaginatedGui gui;

    private static final ItemStack SEASON_KEY_ITEM = CrateKeyItem.getItem(CrateKeyType.SEASON_KEY);
    private static final ItemStack ABYSS_KEY_ITEM = CrateKeyItem.getItem(CrateKeyType.ABYSS_KEY);
    private static final ItemStack MYTHIC_KEY_ITEM = CrateKeyItem.getItem(CrateKeyType.MYTHIC_KEY);

    /**
     * Shared by all instances and refilled with the same three entries on each construction; the
     * repeated puts just overwrite the earlier ones.
     */
    private static final EnumMap<CrateKeyType, ItemStack> crateKeyTypeItemStackEnumMap = new EnumMap<>(CrateKeyType.class);

    public AutoGrinderGui(Player player, AutoGrinder autoGrinder) {

        crateKeyTypeItemStackEnumMap.put(CrateKeyType.SEASON_KEY, SEASON_KEY_ITEM);
        crateKeyTypeItemStackEnumMap.put(CrateKeyType.ABYSS_KEY, ABYSS_KEY_ITEM);
        crateKeyTypeItemStackEnumMap.put(CrateKeyType.MYTHIC_KEY, MYTHIC_KEY_ITEM);

        // Three rows with 27 items per page, so the whole layout fits on one page.
        gui = new PaginatedGui(3, 27, "Key Grinder Menu");
        gui.setItem(1, 2, getKeyClaimItem(autoGrinder, CrateKeyType.SEASON_KEY));
        gui.setItem(2, 2, getKeyClaimItem(autoGrinder, CrateKeyType.ABYSS_KEY));
        gui.setItem(3, 2, getKeyClaimItem(autoGrinder, CrateKeyType.MYTHIC_KEY));

        gui.setItem(2, 4, getStatusItem(autoGrinder));

        gui.setItem(2, 6, getExpClaimItem(autoGrinder));
        gui.setItem(2, 8, getUpgradeItem(autoGrinder));

        gui.setDefaultClickAction(event -> event.setCancelled(true));
    }

    public GuiItem getKeyClaimItem(AutoGrinder autoGrinder, CrateKeyType type) {
        // The name shows the stored count for this key type against the maximum for the grinder's
        // current level, and is built once; the click handler rebuilds it to refresh the count.
        ItemStack item = new ItemBuilder(Material.GOLD_NUGGET)
                .setName(type.getPrefixedName() + " &7(&f" + NumberUtils.formatMoney(autoGrinder.getKeys().getOrDefault(type, 0).intValue()) + "&7/" + autoGrinder.getMaxKeys(autoGrinder.getLevel()) + "&7)")
                .addLoreLine("&7Click to claim the " + type.getName() + " keys in this key grinder!")
                .colorize()
                .build();

        return new GuiItem(item, event -> {

            // Returning when the type has no entry or a zero count means the loop's get(type)
            // below finds an entry to unbox.
            if(autoGrinder.getKeys().getOrDefault(type, 0) == 0) {
                return;
            }

            // Moves keys one at a time, removing each from the grinder before giving it, and stops
            // when the clicker has no empty slot or this type's count reaches 0; any keys left
            // stay in the grinder.
            while (event.getWhoClicked().getInventory().firstEmpty() != -1 && autoGrinder.getKeys().get(type) != 0) {
                autoGrinder.removeKey(type);
                PlayerUtils.giveOrDropProtectedItem((Player) event.getWhoClicked(), CrateKeyItem.getItem(type), 60);
            }

            // Rebuilds this button in the clicked slot so its name shows the reduced count.
            gui.updateItem(event.getSlot(), getKeyClaimItem(autoGrinder, type));

        });
    }

    public GuiItem getStatusItem(AutoGrinder autoGrinder) {

        // Expiry is lastActivated plus 3600000 ms (one hour); for example, activation 20 minutes
        // ago leaves 2400000 ms, formatted by TimeUtil.fancy, while zero or less shows a symbol
        // instead.
        ItemStack activateButton = new ItemBuilder(Material.STONE_BUTTON, CC.translate("&e&lActivate Key Grinder"))
                .addLoreLine("")
                .addLoreLine(CC.translate("&eExpires in: &f" +  (((autoGrinder.getLastActivated() + 3600000L) -  System.currentTimeMillis()) <= 0L ? "\u2717" : (TimeUtil.fancy((autoGrinder.getLastActivated() + 3600000L) -  System.currentTimeMillis())))))
                .addLoreLine(CC.translate("&eStatus: " + (autoGrinder.isActive() ? "&a&lACTIVE" : "&c&lINACTIVE")))
                .addLoreLine(CC.translate("&ePrice: &2$&a" + NumberUtils.formatMoney(autoGrinder.getActivationPrice())))
                .addLoreLine("")
                .addLoreLine(CC.translate("&7Click to activate this key grinder"))
                .build();

        return new GuiItem(activateButton, event -> {

            // The price is checked first; activate runs before the withdrawal, and the status
            // button at row 2, column 4 is rebuilt whether or not the player could pay.
            if(EconomyUtils.hasBalance((OfflinePlayer) event.getWhoClicked(), autoGrinder.getActivationPrice())) {
                autoGrinder.activate((Player) event.getWhoClicked());
                EconomyUtils.withdrawBalance((OfflinePlayer) event.getWhoClicked(), autoGrinder.getActivationPrice());
                event.getWhoClicked().sendMessage(CC.translate("&c&l- " + NumberUtils.formatMoney(autoGrinder.getActivationPrice())));
            }else{
                event.getWhoClicked().sendMessage(CC.translate("&c&l(!)&c You do not have enough money to activate this key grinder!"));
            }

            gui.updateItem(2, 4, getStatusItem(autoGrinder));
        });
    }

    public GuiItem getExpClaimItem(AutoGrinder autoGrinder) {
        ItemStack item = new ItemBuilder(Material.EXP_BOTTLE)
                .setName("&a&lEXP &7(" + NumberUtils.formatMoney(autoGrinder.getExp().intValue()) + "&7)")
                .addLoreLine("&7Click to claim the exp in this key grinder!")
                .colorize()
                .build();

        return new GuiItem(item, event -> {
            // A stored exp of 0 means there is nothing to claim; otherwise the full amount is
            // given and announced, then the grinder's store is zeroed.
            if(autoGrinder.getExp() == 0) {
                return;
            }

            ((Player) event.getWhoClicked()).giveExp(autoGrinder.getExp());
            event.getWhoClicked().sendMessage(CC.translate("&a&l+ " + NumberUtils.formatMoney(autoGrinder.getExp().intValue()) + " EXP"));

            autoGrinder.setExp(0);

            gui.updateItem(2, 6, getExpClaimItem(autoGrinder));
        });
    }

    public GuiItem getUpgradeItem(AutoGrinder autoGrinder) {

        ItemStack item = new ItemBuilder(Material.EMERALD)
                .setName("&a&lUpgrade Key Grinder")
                .addLoreLine("")
                .addLoreLine("&aCurrent Level: &f" + autoGrinder.getLevel() + "&7/" + autoGrinder.getMaxLevel())
                .addLoreLine(autoGrinder.getLevel() == autoGrinder.getMaxLevel() ? "&aUpgrade Price: &cMAX" : "&aUpgrade Price: &f$" + NumberUtils.formatMoney(autoGrinder.getUpgradePrice(autoGrinder.getLevel())))
                .addLoreLine("")
                .addLoreLine("&7Click to upgrade the key grinder!")
                .colorize()
                .build();

        return new GuiItem(item, event -> {

            // At max level the click does nothing. Otherwise the price for the current level is
            // checked, withdrawn and announced before the level rises by one, so the charge uses
            // the pre-upgrade level: at level 2 the player pays getUpgradePrice(2) and the grinder
            // moves to level 3.
            if(autoGrinder.getLevel() == autoGrinder.getMaxLevel()) {
                return;
            }

            if(!EconomyUtils.hasBalance((OfflinePlayer) event.getWhoClicked(), autoGrinder.getUpgradePrice(autoGrinder.getLevel()))) {
                event.getWhoClicked().sendMessage(CC.translate("&c&l(!)&c You do not have enough money to upgrade your key grinder! ($" + NumberUtils.formatMoney(autoGrinder.getUpgradePrice(autoGrinder.getLevel())) + ")"));
                return;
            }

            EconomyUtils.withdrawBalance((OfflinePlayer) event.getWhoClicked(), autoGrinder.getUpgradePrice(autoGrinder.getLevel()));

            event.getWhoClicked().sendMessage(CC.translate("&c&l- " + NumberUtils.formatMoney(autoGrinder.getUpgradePrice(autoGrinder.getLevel()))));
            autoGrinder.setLevel(autoGrinder.getLevel() + 1);

            // Rebuilt so the lore shows the new level and the next price, or MAX.
            gui.updateItem(2, 8, getUpgradeItem(autoGrinder));

        });
    }

    public PaginatedGui getGui() {
        return gui;
    }
}
