// Stand-in for the Bukkit API's InventoryCloseEvent: never fired here, known to the menu library's listener.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;

public class InventoryCloseEvent extends InventoryEvent {

    public InventoryCloseEvent(InventoryView view) {
        super(view);
    }
}
