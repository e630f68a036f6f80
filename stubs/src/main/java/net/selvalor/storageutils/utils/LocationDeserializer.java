// Stand-in for the maker's storage library: reads back what LocationSerializer writes.
package net.selvalor.storageutils.utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class LocationDeserializer {

    public static Location deserialize(String serialized) {
        String[] parts = serialized.split(",");
        return new Location(Bukkit.getWorld(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]),
                Double.parseDouble(parts[3]), Float.parseFloat(parts[4]), Float.parseFloat(parts[5]));
    }
}
