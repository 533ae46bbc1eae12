package com.bramerix.mix.youtubeplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bramerix.bed.mvp.R;

/**
 * A video site's web player in a WebView, with a fullscreen button and a back button over it.
 * Fullscreen makes the view fill its parent; the host moves it into a fullscreen container and
 * turns the screen. A change to portrait leaves fullscreen; entering it is the host's call, since
 * every player on screen hears of a change to landscape.
 */
public abstract class WebVideoPlayerView extends FrameLayout {

    protected final WebView webView;
    protected final TextView backBtn;
    protected final TextView fullScreenBtn;

    private boolean fullScreen;
    private int inlineHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public WebVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        LayoutInflater.from(context).inflate(R.layout.view_web_player, this, true);
        webView = findViewById(R.id.web_player_web);
        backBtn = findViewById(R.id.web_player_back);
        fullScreenBtn = findViewById(R.id.web_player_fullscreen);
        OnClickListener toggle = new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullScreen();
            }
        };
        fullScreenBtn.setOnClickListener(toggle);
        backBtn.setOnClickListener(toggle);
    }

    /**
     * Loads the player page; its scripts are fetched from baseUrl's site.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    protected void loadPlayerPage(String baseUrl, String html, Object bridge) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        if (bridge != null) {
            webView.addJavascriptInterface(bridge, "PlayerBridge");
        }
        webView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
    }

    /**
     * Runs a call of the page's script.
     */
    protected void runScript(String script) {
        webView.loadUrl("javascript:" + script);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void toggleFullScreen() {
        fullScreen = !fullScreen;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            if (fullScreen) {
                inlineHeight = params.height;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.height = inlineHeight;
            }
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(params);
        }
        fullScreenBtn.setText(fullScreen ? R.string.player_exit_fullscreen : R.string.player_fullscreen);
        onFullScreenChanged(fullScreen);
    }

    /**
     * Tells the listeners; called after each toggle.
     */
    protected abstract void onFullScreenChanged(boolean fullScreen);

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (fullScreen && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            toggleFullScreen();
        }
    }

    public void showBackBtn(boolean show) {
        backBtn.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void release() {
        webView.destroy();
    }
}
