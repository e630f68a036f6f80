// Stand-in for the Bukkit API's block Action.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK
}
