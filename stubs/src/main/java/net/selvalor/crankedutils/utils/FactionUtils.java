// Stand-in for the maker's utilities: faction land. A chunk is wilderness until the console or a test claims it.
package net.selvalor.crankedutils.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;

public class FactionUtils {

    private static final Set<List<Object>> claims = new HashSet<>();

    public static void claim(Location location) {
        claims.add(chunk(location));
    }

    public static boolean isWilderness(Location location) {
        return !claims.contains(chunk(location));
    }

    private static List<Object> chunk(Location location) {
        return Arrays.asList(location.getWorld().getName(), location.getBlockX() >> 4, location.getBlockZ() >> 4);
    }
}
