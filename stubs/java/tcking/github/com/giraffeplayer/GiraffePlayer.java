/*
 * Plain stand-in for the GiraffePlayer video player (the app's fork: the constructor takes a
 * second argument, plus gif mode and danmaku lines). No video is decoded: the player keeps what
 * it was told (the url, playing or paused, fullscreen, gif, the danmaku lines) and never calls its
 * completion, info or error callbacks. Back in fullscreen turns the activity back to portrait and
 * is consumed, as the real player does.
 */
package tcking.github.com.giraffeplayer;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GiraffePlayer {

    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    private final Activity activity;

    private String url;

    private boolean playing;

    private boolean pausedWhilePlaying;

    private boolean fullScreen;

    private boolean gif;

    private final List<String> danmaku = new ArrayList<>();

    /**
     * @param rootView the view holding the player's views; null means the activity's own views
     */
    public GiraffePlayer(Activity activity, View rootView) {
        this.activity = activity;
    }

    public void setGif(boolean gif) {
        this.gif = gif;
    }

    public GiraffePlayer onComplete(Runnable callback) {
        return this;
    }

    public GiraffePlayer onInfo(OnInfoListener onInfoListener) {
        return this;
    }

    public GiraffePlayer onError(OnErrorListener onErrorListener) {
        return this;
    }

    public void play(String url) {
        this.url = url;
        playing = true;
    }

    /** Adds a danmaku (a comment line shown over the video). */
    public void add(String text) {
        danmaku.add(text);
    }

    public void onPause() {
        pausedWhilePlaying = playing;
        playing = false;
    }

    public void onResume() {
        if (pausedWhilePlaying) {
            playing = true;
            pausedWhilePlaying = false;
        }
    }

    public void onDestroy() {
        playing = false;
        pausedWhilePlaying = false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** True when back was used to leave fullscreen. */
    public boolean onBackPressed() {
        if (fullScreen) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            fullScreen = false;
            return true;
        }
        return false;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPlaying() {
        return playing;
    }
}
