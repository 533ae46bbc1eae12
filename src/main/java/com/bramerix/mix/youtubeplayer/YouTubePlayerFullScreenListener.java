/*
 * YouTubePlayerView notifies this after each fullscreen toggle, with one method per direction.
 */
package com.bramerix.mix.youtubeplayer;

public interface YouTubePlayerFullScreenListener {
    void onYouTubePlayerEnterFullScreen();

    void onYouTubePlayerExitFullScreen();
}
