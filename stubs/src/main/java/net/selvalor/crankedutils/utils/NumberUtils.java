// Stand-in for the maker's utilities: amounts with grouped thousands, e.g. 250,000.
package net.selvalor.crankedutils.utils;

import java.text.NumberFormat;
import java.util.Locale;

public class NumberUtils {

    public static String formatMoney(double amount) {
        return NumberFormat.getInstance(Locale.US).format(amount);
    }
}
