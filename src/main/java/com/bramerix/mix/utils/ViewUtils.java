package com.bramerix.mix.utils;

import android.content.res.Resources;

public class ViewUtils {

    /**
     * Converts dp to whole pixels with the screen's density.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
