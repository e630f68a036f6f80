// Stand-in for the maker's crate keys plug-in: the key types.
package net.selvalor.cratekeys.enums;

import org.bukkit.ChatColor;

public enum CrateKeyType {
    SEASON_KEY("Season", ChatColor.GREEN), ABYSS_KEY("Abyss", ChatColor.AQUA), MYTHIC_KEY("Mythic", ChatColor.GOLD);

    private final String name;
    private final ChatColor color;

    CrateKeyType(String name, ChatColor color) {
        this.name = name;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public String getPrefixedName() {
        return color.toString() + ChatColor.BOLD + name;
    }
}
