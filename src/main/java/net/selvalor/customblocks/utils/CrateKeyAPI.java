/*
 * Counts the crate keys in an inventory by summing stack amounts per key type; a result with no
 * entries means no keys were found.
 */
package net.selvalor.customblocks.utils;

import java.util.HashMap;

import net.selvalor.crankedutils.utils.items.ItemUtils;
import net.selvalor.cratekeys.CrankedCrateKeysAPI;
import net.selvalor.cratekeys.enums.CrateKeyType;
import net.selvalor.cratekeys.items.CrateKeyItem;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CrateKeyAPI {

    public static HashMap<CrateKeyType, Integer> getCrateKeysInInventory(Inventory inventory){
        HashMap<CrateKeyType, Integer> keys = new HashMap<>();
        for (ItemStack itemStack : inventory){
            if (ItemUtils.isAirOrNull(itemStack)) continue;
            // Non-key items are skipped before the key type is looked up.
            if (!CrankedCrateKeysAPI.isCrateKey(itemStack)) continue;

            CrateKeyType crateType = CrateKeyItem.getCrateType(itemStack);
            // Totals stack amounts, not stacks: stacks of 3 and 5 of one type give 8.
            if (keys.containsKey(crateType)){
                int amount = keys.get(crateType);
                keys.put(crateType, amount+itemStack.getAmount());
            } else {
                keys.put(crateType, itemStack.getAmount());
            }
        }

        return keys;
    }

}
