package com.bramerix.mix.utils;

import android.widget.TextView;

public class TextStyleUtils {

    /**
     * Draws the text bold whatever the typeface ("fake bold").
     */
    public static void setFakeBlodText(TextView textView) {
        textView.getPaint().setFakeBoldText(true);
    }
}
