// Stand-in for the maker's utilities: colour codes.
package net.selvalor.crankedutils.utils;

import org.bukkit.ChatColor;

public class CC {

    public static final String Green = ChatColor.GREEN.toString();

    public static String translate(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
