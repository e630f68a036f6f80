/*
 * Contract for blocks that a player can activate for a price, with a settable activation time.
 */
package net.selvalor.customblocks.struct.abilities;

import org.bukkit.entity.Player;

public interface ActivateAble {

    boolean isActive();

    void activate(Player player);

    double getActivationPrice();

    void setLastActivated(long lastActivated);

}
