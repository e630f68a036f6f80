// Stand-in for the Bukkit API's BlockState.
package org.bukkit.block;

import org.bukkit.Location;

public interface BlockState {

    Location getLocation();
}
