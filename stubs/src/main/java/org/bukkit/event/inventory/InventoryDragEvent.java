// Stand-in for the Bukkit API's InventoryDragEvent: never fired here, known to the menu library's listener.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;

/**
 * Unlike Bukkit's, this event is not Cancellable here.
 */
public class InventoryDragEvent extends InventoryEvent {

    public InventoryDragEvent(InventoryView view) {
        super(view);
    }
}
