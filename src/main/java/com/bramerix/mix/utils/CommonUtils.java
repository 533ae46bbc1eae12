package com.bramerix.mix.utils;

import java.util.Locale;

/**
 * Small helpers shared by the screens.
 */
public class CommonUtils {

    /**
     * Shortens a count for display: 1234 gives "1.2k", 2500000 gives "2.5m" (cut, not rounded); below 1000 the
     * number as it is.
     */
    public static String convertNum(int num) {
        if (num >= 1000000) {
            return String.format(Locale.US, "%.1fm", (num / 100000) / 10f);
        }
        if (num >= 1000) {
            return String.format(Locale.US, "%.1fk", (num / 100) / 10f);
        }
        return String.valueOf(num);
    }
}
