/*
 * Keeps the state of the one row playing inline and picks its player. play() decides by
 * HomeVideoAdapter.isLocal and the item's videofrom. stop() releases whatever player is set and
 * restores the row, and onPause/onResume pass on the host's lifecycle. Entering or leaving
 * fullscreen sets the activity's orientation, then hands the active player, with the others null,
 * to the OnPlayerFullscreenListener. Callers call stop() before playing another row, since play()
 * replaces the references without releasing the old player.
 */
package com.bramerix.mix.ui.home.nearby;

import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.facebookplayer.FacebookPlayerFullscreenListener;
import com.bramerix.mix.facebookplayer.FacebookPlayerView;
import com.bramerix.mix.ui.home.HomeVideoAdapter;
import com.bramerix.mix.ui.home.OnPlayerFullscreenListener;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.youtubeplayer.AbstractYouTubeListener;
import com.bramerix.mix.youtubeplayer.YouTubePlayerFullScreenListener;
import com.bramerix.mix.youtubeplayer.YouTubePlayerView;

import tcking.github.com.giraffeplayer.GiraffePlayer;

/**
 * A list fragment's inline play: a row plays in the player its source needs (the local player,
 * YouTube's or Facebook's web player), one row at a time, and goes fullscreen through the
 * OnPlayerFullscreenListener, which moves the player view.
 */
public class InlinePlayer {

    private final Fragment fragment;
    /** True when Facebook's player shows its own fullscreen controls and back button. */
    private final boolean facebookControls;
    /**
     * Optional; with none set, fullscreen only changes the orientation.
     */
    private OnPlayerFullscreenListener onPlayerFullscreenListener;

    /**
     * The row playing: its player container, its picture view (the local player's view), and
     * the player in use.
     */
    private MultiItem playingItem;
    private RelativeLayout playingLayout;
    private View localPlayerView;
    private GiraffePlayer player;
    private YouTubePlayerView youTubePlayerView;
    private FacebookPlayerView facebookPlayerView;
    /**
     * Set only by toggleLocalFullscreen; stop() toggles it back before releasing, so the
     * orientation and the view return to normal.
     */
    private boolean localFullscreen;

    public InlinePlayer(Fragment fragment, boolean facebookControls) {
        this.fragment = fragment;
        this.facebookControls = facebookControls;
    }

    public void setOnPlayerFullScreenListener(OnPlayerFullscreenListener listener) {
        this.onPlayerFullscreenListener = listener;
    }

    public MultiItem getPlayingItem() {
        return playingItem;
    }

    public RelativeLayout getPlayingLayout() {
        return playingLayout;
    }

    /** Starts the item's player in the row's container; the local player draws on localView. */
    public void play(MultiItem item, RelativeLayout layout, View localView) {
        playingItem = item;
        playingLayout = layout;
        localPlayerView = localView;
        if (HomeVideoAdapter.isLocal(item)) {
            player = new GiraffePlayer(fragment.getActivity(), localPlayerView);
            // A "gif" source is played by the same local player in GIF mode.
            player.setGif("gif".equals(item.getVideofrom()));
            player.play(item.getUrl());
        } else if ("facebook".equals(item.getVideofrom())) {
            facebookPlayerView = new FacebookPlayerView(fragment.getActivity());
            facebookPlayerView.initialize("YOUR_FACEBOOK_APP_ID", item.getUrl());
            facebookPlayerView.getFacebookPlayerControlWrapper().setVideoTitle(item.getTitle());
            facebookPlayerView.setFacebookPlayerFullscreenListener(new FacebookPlayerFullscreenListener() {
                @Override
                public void onFacebookPlayerEnterFullScreen() {
                    // With facebookControls off, entering fullscreen only changes the orientation
                    // and calls the listener.
                    if (facebookControls) {
                        facebookPlayerView.getFacebookPlayerControlWrapper().onFacebookPlayerEnterFullScreen();
                        facebookPlayerView.showBackBtn(true);
                    }
                    // Only the Facebook view is passed, so the listener gets null for the local
                    // player and its view.
                    enterFullscreen(null, null, facebookPlayerView);
                }

                @Override
                public void onFacebookPlayerExitFullScreen() {
                    if (facebookControls) {
                        facebookPlayerView.getFacebookPlayerControlWrapper().onFacebookPlayerExitFullScreen();
                        facebookPlayerView.showBackBtn(false);
                    }
                    exitFullscreen(null, null, facebookPlayerView);
                }
            });
            showWebPlayer(facebookPlayerView);
        } else {
            final String url = item.getUrl();
            youTubePlayerView = new YouTubePlayerView(fragment.getActivity());
            youTubePlayerView.initialize(new AbstractYouTubeListener() {
                @Override
                public void onReady() {
                    // The video id is the text after the first '=': "watch?v=abc" gives "abc";
                    // with no '=' indexOf is -1 and the whole url is passed.
                    youTubePlayerView.loadVideo(url.substring(url.indexOf('=') + 1), 0);
                }
            }, true);
            youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
                @Override
                public void onYouTubePlayerEnterFullScreen() {
                    enterFullscreen(null, youTubePlayerView, null);
                }

                @Override
                public void onYouTubePlayerExitFullScreen() {
                    exitFullscreen(null, youTubePlayerView, null);
                }
            });
            showWebPlayer(youTubePlayerView);
        }
    }

    private void showWebPlayer(View webPlayer) {
        // Clearing first leaves the web player as the container's only child.
        playingLayout.removeAllViews();
        playingLayout.addView(webPlayer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void toggleLocalFullscreen() {
        // Does nothing unless a local player is running, since web players go fullscreen through
        // their own callbacks.
        if (player == null) {
            return;
        }
        // The fullscreen button sits inside the local view; its text flips with the state.
        TextView fullBtn = localPlayerView.findViewById(R.id.item_home_video_full);
        if (!localFullscreen) {
            localFullscreen = true;
            fullBtn.setText(R.string.player_exit_fullscreen);
            enterFullscreen(player, null, null);
        } else {
            localFullscreen = false;
            fullBtn.setText(R.string.player_fullscreen);
            exitFullscreen(player, null, null);
        }
    }

    private void enterFullscreen(GiraffePlayer player, YouTubePlayerView youTube, FacebookPlayerView facebook) {
        // Orientation is set before the listener runs, landscape on entry and portrait on exit.
        fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (onPlayerFullscreenListener != null) {
            // The local view goes along only with the local player; YouTube's callback, for
            // example, sends (null, null, youTube, null, playingLayout).
            onPlayerFullscreenListener.onPlayerFullscreen(player, player == null ? null : localPlayerView, youTube,
                    facebook, playingLayout);
        }
    }

    private void exitFullscreen(GiraffePlayer player, YouTubePlayerView youTube, FacebookPlayerView facebook) {
        fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (onPlayerFullscreenListener != null) {
            onPlayerFullscreenListener.onPlayerExitFullscreen(player, player == null ? null : localPlayerView, youTube,
                    facebook, playingLayout);
        }
    }

    /** Stops the row playing, if any, and puts its picture back. */
    public void stop() {
        // Nothing plays before the first play() or after a stop(), so a second stop() returns
        // here.
        if (playingItem == null) {
            return;
        }
        // Leaving local fullscreen first runs exitFullscreen for it, turning the screen to
        // portrait and telling the listener, before the player is destroyed.
        if (localFullscreen) {
            toggleLocalFullscreen();
        }
        if (player != null) {
            player.onDestroy();
        }
        if (youTubePlayerView != null) {
            // Web players are toggled out of fullscreen before release.
            if (youTubePlayerView.isFullScreen()) {
                youTubePlayerView.toggleFullScreen();
            }
            youTubePlayerView.releaseDanmukuView();
            youTubePlayerView.release();
        }
        if (facebookPlayerView != null) {
            if (facebookPlayerView.isFullScreen()) {
                facebookPlayerView.toggleFullScreen();
            }
            facebookPlayerView.removeMessageAndCallbacks();
            facebookPlayerView.release();
        }
        // A web player or a fullscreen move may have taken the local view out; it is put back as
        // the container's only child.
        if (localPlayerView.getParent() != playingLayout) {
            playingLayout.removeAllViews();
            playingLayout.addView(localPlayerView);
        }
        localPlayerView.findViewById(R.id.item_home_video_play).setVisibility(View.VISIBLE);
        // Clearing the references and the item makes getPlayingItem() null and turns later stop()
        // calls into no-ops.
        player = null;
        youTubePlayerView = null;
        facebookPlayerView = null;
        playingItem = null;
    }

    /**
     * Pauses whichever player is set; onResume resumes only the local player.
     */
    public void onPause() {
        if (player != null) {
            player.onPause();
        }
        if (youTubePlayerView != null) {
            youTubePlayerView.pauseVideo();
        }
        if (facebookPlayerView != null) {
            facebookPlayerView.pause();
        }
    }

    public void onResume() {
        if (player != null) {
            player.onResume();
        }
    }
}
