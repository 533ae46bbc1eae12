/*
 * Shows and hides the player's controls. showControls makes them visible and, only in fullscreen,
 * schedules hideControls 3 s later on the main-thread handler. Entering or leaving fullscreen
 * toggles the title and shows the controls again.
 */
package com.bramerix.mix.facebookplayer;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

/**
 * The controls over a FacebookPlayerView: the title shows in fullscreen, and there the controls
 * hide 3 s after they were shown; a tap on the player shows them again.
 */
public class FacebookPlayerControlWrapper {

    private static final long HIDE_DELAY = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView titleTv;
    private final View[] controls;
    private boolean fullScreen;

    /**
     * INVISIBLE rather than GONE, so hiding the controls doesn't shift the layout.
     */
    private final Runnable hideControls = new Runnable() {
        @Override
        public void run() {
            for (View control : controls) {
                control.setVisibility(View.INVISIBLE);
            }
        }
    };

    FacebookPlayerControlWrapper(TextView titleTv, View... controls) {
        this.titleTv = titleTv;
        this.controls = controls;
    }

    public void setVideoTitle(String title) {
        titleTv.setText(title);
    }

    public void onFacebookPlayerEnterFullScreen() {
        fullScreen = true;
        titleTv.setVisibility(View.VISIBLE);
        showControls();
    }

    public void onFacebookPlayerExitFullScreen() {
        fullScreen = false;
        titleTv.setVisibility(View.GONE);
        showControls();
    }

    void showControls() {
        // Cancelling first restarts the delay: shown at 0 s and again at 2 s, the controls hide at
        // 5 s. Leaving fullscreen therefore cancels a pending hide and schedules none.
        handler.removeCallbacks(hideControls);
        for (View control : controls) {
            control.setVisibility(View.VISIBLE);
        }
        if (fullScreen) {
            handler.postDelayed(hideControls, HIDE_DELAY);
        }
    }

    void removeCallbacks() {
        // The null token drops every pending post on this handler, the hide included.
        handler.removeCallbacksAndMessages(null);
    }
}
