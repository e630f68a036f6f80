// Stand-in for the maker's utilities: the economy, one balance per player name, starting at 0.
package net.selvalor.crankedutils.utils;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class EconomyUtils {

    private static final Map<String, Double> balances = new HashMap<>();

    public static double getBalance(OfflinePlayer player) {
        return balances.getOrDefault(player.getName(), 0D);
    }

    public static boolean hasBalance(OfflinePlayer player, double amount) {
        return getBalance(player) >= amount;
    }

    public static void withdrawBalance(OfflinePlayer player, double amount) {
        balances.put(player.getName(), getBalance(player) - amount);
    }

    public static void depositBalance(OfflinePlayer player, double amount) {
        balances.put(player.getName(), getBalance(player) + amount);
    }
}
