// Stand-in for the Bukkit API's Sound: the sounds that this project plays.
package org.bukkit;

public enum Sound {
    CHEST_OPEN, ORB_PICKUP, VILLAGER_YES
}
