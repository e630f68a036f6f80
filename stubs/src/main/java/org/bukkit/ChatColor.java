// Stand-in for the Bukkit API's ChatColor: the colours that this project and its stand-ins name.
package org.bukkit;

public enum ChatColor {
    GREEN('a'), AQUA('b'), YELLOW('e'), GOLD('6'), BOLD('l');

    public static final char COLOR_CHAR = '\u00A7';
    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9A-Fa-fK-Ok-oRr])", String.valueOf(COLOR_CHAR));
    }

    /**
     * A null text throws here, whereas Bukkit returns null.
     */
    public static String stripColor(String text) {
        return text.replaceAll(COLOR_CHAR + "[0-9A-Fa-fK-Ok-oRr]", "");
    }

    @Override
    public String toString() {
        return new String(new char[]{COLOR_CHAR, code});
    }
}
