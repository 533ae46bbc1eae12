/*
 * Replacement for the YouTube player sample's FullScreenManager (not served). The app only
 * creates one (VideoDetailActivity) and calls nothing on it afterwards, so only the constructor
 * is here.
 */
package com.youtubeplayersample;

import android.app.Activity;
import android.view.View;

public class FullScreenManager {

    /**
     * @param views the views that fullscreen would hide
     */
    public FullScreenManager(Activity context, View... views) {
    }
}
