/*
 * FacebookPlayerView calls it when the player enters or leaves fullscreen.
 */
package com.bramerix.mix.facebookplayer;

public interface FacebookPlayerFullscreenListener {
    void onFacebookPlayerEnterFullScreen();

    void onFacebookPlayerExitFullScreen();
}
