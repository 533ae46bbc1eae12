/*
 * Plays a video in a WebView page that loads the platform's JavaScript SDK and renders the video
 * embed. initialize fills the page template; play and pause call page functions that reach the
 * player only after the SDK reports it ready. A down touch shows the controls through the wrapper,
 * and fullscreen changes go to the listener if one is set.
 */
package com.bramerix.mix.facebookplayer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.youtubeplayer.WebVideoPlayerView;

/**
 * Facebook's embedded video player in a WebView, with fullscreen and back buttons and a control
 * wrapper that shows the title in fullscreen.
 */
public class FacebookPlayerView extends WebVideoPlayerView {

    /**
     * %1$s takes the app id inside a single-quoted script string, and %2$s takes the video URL
     * inside a double-quoted attribute. play and pause do nothing until xfbml.ready has supplied a
     * video instance.
     */
    private static final String PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            + "<style>html,body{margin:0;background:#000}</style></head><body>"
            + "<div id=\"fb-root\"></div><script>"
            + "var player;"
            + "window.fbAsyncInit=function(){FB.init({appId:'%1$s',xfbml:true,version:'v3.2'});"
            + "FB.Event.subscribe('xfbml.ready',function(msg){if(msg.type==='video'){player=msg.instance;}});};"
            + "function play(){if(player)player.play();}"
            + "function pause(){if(player)player.pause();}"
            + "</script><script async defer src=\"https://connect.facebook.net/en_US/sdk.js\"></script>"
            + "<div class=\"fb-video\" data-href=\"%2$s\" data-width=\"auto\" data-allowfullscreen=\"false\"></div>"
            + "</body></html>";

    private final FacebookPlayerControlWrapper controlWrapper;
    private FacebookPlayerFullscreenListener fullscreenListener;

    public FacebookPlayerView(Context context) {
        this(context, null);
    }

    public FacebookPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The title is looked up among this view's children, so it must exist once the superclass
        // constructor returns.
        controlWrapper = new FacebookPlayerControlWrapper((TextView) findViewById(R.id.web_player_title),
                backBtn, fullScreenBtn);
    }

    /**
     * A touch anywhere on the player shows the controls; the touch still goes to the page.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            controlWrapper.showControls();
        }
        // Returning false never claims the gesture, so the page still gets every touch. Only
        // ACTION_DOWN is checked, so controls show once per gesture.
        return false;
    }

    /**
     * Loads the player for the video page at videoUrl.
     */
    public void initialize(String appId, String videoUrl) {
        // Single quotes are stripped so the app id can't end its script string. The URL is
        // HTML-encoded for its attribute.
        loadPlayerPage("https://www.facebook.com", String.format(PAGE, appId.replace("'", ""),
                TextUtils.htmlEncode(videoUrl)), null);
    }

    public void play() {
        runScript("play()");
    }

    public void pause() {
        runScript("pause()");
    }

    public void setFacebookPlayerFullscreenListener(FacebookPlayerFullscreenListener listener) {
        this.fullscreenListener = listener;
    }

    public FacebookPlayerControlWrapper getFacebookPlayerControlWrapper() {
        return controlWrapper;
    }

    @Override
    protected void onFullScreenChanged(boolean fullScreen) {
        // With no listener set, fullscreen changes are ignored.
        if (fullscreenListener == null) {
            return;
        }
        if (fullScreen) {
            fullscreenListener.onFacebookPlayerEnterFullScreen();
        } else {
            fullscreenListener.onFacebookPlayerExitFullScreen();
        }
    }

    /**
     * Drops the controls' pending hide.
     */
    public void removeMessageAndCallbacks() {
        controlWrapper.removeCallbacks();
    }
}
