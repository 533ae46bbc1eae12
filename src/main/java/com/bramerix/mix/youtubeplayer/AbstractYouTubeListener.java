package com.bramerix.mix.youtubeplayer;

/**
 * What a YouTubePlayerView reports from its web player. Override what is needed.
 */
public abstract class AbstractYouTubeListener {

    /**
     * The web player is ready: videos can be loaded.
     */
    public void onReady() {
    }
}
