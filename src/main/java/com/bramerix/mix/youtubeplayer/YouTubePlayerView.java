/*
 * initialize loads a fixed HTML page that pulls in YouTube's IFrame API and builds a player that
 * fills the page. When that player fires onReady, the page calls Bridge.sendReady, which moves to
 * the main thread, sets ready and calls the caller's listener. After that, loadVideo, playVideo
 * and pauseVideo call the page's own script functions through runScript. Fullscreen toggles from
 * the base class go to every registered listener. release unregisters the network receiver, drops
 * pending main-thread posts and destroys the WebView.
 */
package com.bramerix.mix.youtubeplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerix.bed.mvp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * YouTube's IFrame player in a WebView, with fullscreen and back buttons, an optional custom
 * action at the top right, and danmaku (comment lines flying over the video).
 */
public class YouTubePlayerView extends WebVideoPlayerView {

    /**
     * This class calls only the page functions loadVideo, playVideo and pauseVideo. The page's
     * onReady handler reaches Java through the object that loadPlayerPage registers as
     * PlayerBridge.
     */
    private static final String PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            + "<style>html,body{margin:0;height:100%;background:#000}#player{width:100%;height:100%}</style>"
            + "</head><body><div id=\"player\"></div>"
            + "<script src=\"https://www.youtube.com/iframe_api\"></script><script>"
            + "var player;"
            + "function onYouTubeIframeAPIReady(){player=new YT.Player('player',{width:'100%',height:'100%',"
            + "playerVars:{playsinline:1,rel:0},events:{onReady:function(){PlayerBridge.sendReady();}}});}"
            + "function loadVideo(id,start){player.loadVideoById(id,start);}"
            + "function playVideo(){player.playVideo();}"
            + "function pauseVideo(){player.pauseVideo();}"
            + "</script></body></html>";

    /**
     * Number of vertical lanes that danmaku lines cycle through.
     */
    private static final int DANMAKU_ROWS = 3;

    /**
     * Bridge calls and animation ends are posted to this handler; release clears it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<YouTubePlayerFullScreenListener> fullScreenListeners = new ArrayList<>();
    private final FrameLayout danmakuLayer;
    private final ImageView customRightIv;
    /**
     * Lane for the next danmaku line, always between 0 and DANMAKU_ROWS - 1.
     */
    private int danmakuRow;
    /**
     * Set only on the main thread, when the page reports ready, and never reset. After the first
     * ready, the network receiver no longer reloads.
     */
    private boolean ready;
    private BroadcastReceiver networkReceiver;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        danmakuLayer = findViewById(R.id.web_player_danmaku);
        customRightIv = findViewById(R.id.web_player_custom_right);
    }

    /**
     * Loads the player; listener.onReady comes when videos can be loaded. With handleNetworkEvents
     * the page is loaded again when the network comes back before the player got ready.
     */
    public void initialize(AbstractYouTubeListener listener, boolean handleNetworkEvents) {
        loadPlayerPage("https://www.youtube.com", PAGE, new Bridge(listener));
        // Because of the null check, calling initialize twice registers only one receiver, but the
        // page is loaded again each time.
        if (handleNetworkEvents && networkReceiver == null) {
            networkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                    // Reloads only while the player is not ready; a connectivity broadcast for a
                    // ready player is ignored.
                    if (!ready && info != null && info.isConnected()) {
                        webView.reload();
                    }
                }
            };
            // Without a handler argument, onReceive runs on the main thread, so ready is read on
            // the same thread that writes it.
            getContext().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * Called by the page's script, off the main thread.
     */
    public class Bridge {
        private final AbstractYouTubeListener listener;

        Bridge(AbstractYouTubeListener listener) {
            this.listener = listener;
        }

        @JavascriptInterface
        public void sendReady() {
            // JavascriptInterface methods run on a WebView background thread, so the state change
            // and the listener call are posted to the main thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ready = true;
                    listener.onReady();
                }
            });
        }
    }

    public void loadVideo(String videoId, float startSeconds) {
        // Single quotes are removed from the id so it cannot close the quoted script string.
        // startSeconds goes in as a float literal; for example, ("abc", 30f) runs
        // loadVideo('abc',30.0).
        runScript("loadVideo('" + videoId.replace("'", "") + "'," + startSeconds + ")");
    }

    public void playVideo() {
        runScript("playVideo()");
    }

    public void pauseVideo() {
        runScript("pauseVideo()");
    }

    public void addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        fullScreenListeners.add(listener);
    }

    @Override
    protected void onFullScreenChanged(boolean fullScreen) {
        // Iterates over a copy, so a listener that adds another listener during the call does not
        // break the loop.
        for (YouTubePlayerFullScreenListener listener : new ArrayList<>(fullScreenListeners)) {
            if (fullScreen) {
                listener.onYouTubePlayerEnterFullScreen();
            } else {
                listener.onYouTubePlayerExitFullScreen();
            }
        }
    }

    /**
     * Shows icon at the top right; it runs onClick when tapped. A null onClick hides it.
     */
    public void setCustomActionRight(Drawable icon, View.OnClickListener onClick) {
        customRightIv.setImageDrawable(icon);
        customRightIv.setOnClickListener(onClick);
        // Visibility depends on onClick, not on icon, so an icon with a null listener stays
        // hidden.
        customRightIv.setVisibility(onClick == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Sends text across the video from right to left, on one of three rows in turn.
     */
    public void add(String text) {
        final TextView line = new TextView(getContext());
        line.setText(text);
        line.setSingleLine(true);
        line.setTextColor(getResources().getColor(R.color.danmaku_text));
        line.setShadowLayer(2, 1, 1, Color.BLACK);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The top margin in dp is 8 + 24 × lane, so lanes 0, 1 and 2 sit at 8, 32 and 56 dp. The
        // lane then advances, and the fourth line reuses lane 0.
        params.topMargin = Math.round((8 + 24 * danmakuRow) * getResources().getDisplayMetrics().density);
        danmakuRow = (danmakuRow + 1) % DANMAKU_ROWS;
        danmakuLayer.addView(line, params);
        // Moves from one parent width right of the line's start to one parent width left of it,
        // with no vertical movement. The line sits at the layer's left edge, so it enters at the
        // right edge and leaves past the left.
        TranslateAnimation fly = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, -1f,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        fly.setDuration(6000);
        fly.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted to run after the current callback, not inside it.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        danmakuLayer.removeView(line);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        line.startAnimation(fly);
    }

    /**
     * Stops and removes the danmaku on screen.
     */
    public void releaseDanmukuView() {
        // Stops each line's flight, then removes all lines from the layer at once.
        for (int i = 0; i < danmakuLayer.getChildCount(); i++) {
            danmakuLayer.getChildAt(i).clearAnimation();
        }
        danmakuLayer.removeAllViews();
    }

    @Override
    public void release() {
        if (networkReceiver != null) {
            // The field is set to null after unregistering, so a second release does not
            // unregister again.
            getContext().unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        // Drops pending ready and removal posts so none of them runs after the WebView is
        // destroyed.
        mainHandler.removeCallbacksAndMessages(null);
        super.release();
    }
}
