/*
 * Robolectric test for the mall web screen, which needs no server. It checks the screen's title
 * and loaded URL, then calls the web view's chrome client by hand to drive the progress bar, and
 * finally leaves the screen through the toolbar's back button.
 */
package com.bramerix.mix.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bramerix.bed.mvp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MallActivityTest {

    @Test
    public void loadsThePageShowsProgressAndBackLeaves() {
        MallActivity activity = Robolectric.buildActivity(MallActivity.class).setup().get();
        ProgressWebView webView = activity.findViewById(R.id.activity_mall_webview);
        assertEquals("Mall", ((TextView) activity.findViewById(R.id.app_title)).getText().toString());
        assertEquals(MallActivity.MALL_URL, shadowOf(webView).getLastLoadedUrl());

        // The progress bar is the first child view of the web view.
        ProgressBar bar = (ProgressBar) webView.getChildAt(0);
        WebChromeClient chrome = webView.getWebChromeClient();
        // Progress below 100 shows the bar at that value; progress at 100 hides it.
        chrome.onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        chrome.onProgressChanged(webView, 100);
        assertEquals(View.GONE, bar.getVisibility());

        ArrayList<View> back = new ArrayList<>();
        // The back button has no id in this test, so it is found through its content description,
        // "Back".
        activity.findViewById(R.id.toolbar).findViewsWithText(back, "Back", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        back.get(0).performClick();
        // Finishing is only checked after the looper runs, once the click has been handled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
