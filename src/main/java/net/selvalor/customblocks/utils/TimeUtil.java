/*
 * Turns a millisecond duration into a short label of hours, minutes and seconds.
 */
package net.selvalor.customblocks.utils;

public class TimeUtil {

    /**
     * Whole hours, minutes and seconds of the given milliseconds, leading zero units left out: 3599000 gives
     * "59m 59s", 3661000 gives "1h 1m 1s".
     */
    public static String fancy(long millis) {
        // Integer division drops the leftover milliseconds, so 3599999 becomes 3599 seconds and
        // prints "59m 59s"; it never rounds up to an hour.
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        return (hours > 0 ? hours + "h " : "") + (hours > 0 || minutes > 0 ? minutes + "m " : "") + seconds % 60 + "s";
    }
}
