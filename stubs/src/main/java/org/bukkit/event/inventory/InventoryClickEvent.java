// Stand-in for the Bukkit API's InventoryClickEvent: a pick-up click on a slot of the open menu.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent implements Cancellable {

    private final int slot;
    private Result result = Result.DEFAULT;

    public InventoryClickEvent(InventoryView view, int slot) {
        super(view);
        this.slot = slot;
    }

    public HumanEntity getWhoClicked() {
        return view.getPlayer();
    }

    public int getSlot() {
        return slot;
    }

    /**
     * This stub always returns the top inventory, while Bukkit returns the inventory actually
     * clicked.
     */
    public Inventory getClickedInventory() {
        return view.getTopInventory();
    }

    public ItemStack getCurrentItem() {
        return getClickedInventory().getItem(slot);
    }

    /**
     * This stub always returns PICKUP_ALL, while Bukkit reports the action the click really
     * performed.
     */
    public InventoryAction getAction() {
        return InventoryAction.PICKUP_ALL;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    @Override
    public boolean isCancelled() {
        return result == Result.DENY;
    }

    @Override
    public void setCancelled(boolean cancel) {
        result = cancel ? Result.DENY : Result.DEFAULT;
    }
}
