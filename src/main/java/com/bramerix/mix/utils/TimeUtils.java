package com.bramerix.mix.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the points records key them.
 */
public class TimeUtils {

    /**
     * Today's local date as "yyyy-MM-dd". A points record belongs to one uid and one such day.
     */
    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
