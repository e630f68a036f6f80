// Stand-in for the maker's storage library: a Location as "world,x,y,z,yaw,pitch".
package net.selvalor.storageutils.utils;

import org.bukkit.Location;

public class LocationSerializer {

    public static String serialize(Location location) {
        return location.getWorld().getName() + "," + location.getX() + "," + location.getY() + "," + location.getZ()
                + "," + location.getYaw() + "," + location.getPitch();
    }
}
