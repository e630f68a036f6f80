// Stand-in for the Bukkit API's Player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;

public interface Player extends HumanEntity, OfflinePlayer {

    void updateInventory();

    void playSound(Location location, Sound sound, float volume, float pitch);

    void giveExp(int amount);

    int getTotalExperience();

    void setTotalExperience(int exp);

    void setExp(float exp);

    void setLevel(int level);
}
