package com.bramerix.mix.ui.home;

import android.view.View;
import android.widget.RelativeLayout;

import com.bramerix.mix.facebookplayer.FacebookPlayerView;
import com.bramerix.mix.youtubeplayer.YouTubePlayerView;

import tcking.github.com.giraffeplayer.GiraffePlayer;

/**
 * A list's inline player asks its screen to show it fullscreen, and back. Only the player in use
 * is given: the local player (player with its view localPlayerView), YouTube or Facebook; the
 * others are null. youTubeLayout is the inline container the view came from and goes back to.
 */
public interface OnPlayerFullscreenListener {
    void onPlayerFullscreen(GiraffePlayer player, View localPlayerView, YouTubePlayerView youTubePlayerView,
                            FacebookPlayerView facebookPlayerView, RelativeLayout youTubeLayout);

    void onPlayerExitFullscreen(GiraffePlayer player, View localPlayerView, YouTubePlayerView youTubePlayerView,
                                FacebookPlayerView facebookPlayerView, RelativeLayout youTubeLayout);
}
