// Stand-in for the maker's utilities: gives an item, dropping at the player what does not fit. Nothing picks
// items up here, so the drop's pickup protection is not kept.
package net.selvalor.crankedutils.utils;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerUtils {

    public static void giveOrDropProtectedItem(Player player, ItemStack item, int protectedSeconds) {
        for (ItemStack left : player.getInventory().addItem(item).values()) {
            player.getLocation().getWorld().dropItemNaturally(player.getLocation(), left);
        }
    }
}
