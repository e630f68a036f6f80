// Stand-in for the Bukkit API's BukkitRunnable.
package org.bukkit.scheduler;

/**
 * This class is empty here and has none of Bukkit's run or cancel methods.
 */
public abstract class BukkitRunnable implements Runnable {
}
