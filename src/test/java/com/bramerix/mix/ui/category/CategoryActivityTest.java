/*
 * Runs the category screen under Robolectric against the stub server. The first test checks the
 * tab strip and the starting tab, the first page of a category, loading more at the list's end,
 * pull to refresh, fullscreen and back, and opening the player. The second test checks that failed
 * loads show an error view, that retry recovers, and that an empty category shows its empty view.
 * Each test changes the seed inside synchronized(server.store()) before the screen asks for data.
 * The two helpers find a page fragment by its "title" argument and read the title text of a
 * laid-out row.
 */
package com.bramerix.mix.ui.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.Screens;
import com.bramerix.mix.StubServerRule;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.stubserver.Seed;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The category pages against the stub server (seed: three videos per category). */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    /**
     * The rule supplies the stub server. Every read or change of its store in this class holds the
     * store's lock.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Scans the fragments the activity's fragment manager holds and returns the CategoryFragment
     * whose "title" argument matches. It only finds pages already added to that manager, and it
     * throws AssertionError so a missing page fails the test.
     */
    private static CategoryFragment page(CategoryActivity activity, String title) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CategoryFragment && title.equals(fragment.getArguments().getString("title"))) {
                return (CategoryFragment) fragment;
            }
        }
        throw new AssertionError("no page " + title);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that isn't laid out, so callers
     * scroll to the row or wait for it before reading its title.
     */
    private static String rowTitle(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.item_home_video_title)).getText().toString();
    }

    @Test
    public void nineTabsPagedFeedRefreshFullscreenAndPlayer() throws Exception {
        new SPUtils(RuntimeEnvironment.getApplication(), "token").putString("token", "tok-u1");
        synchronized (server.store()) {
            // Nine more Fun videos: twelve in all, so a second page.
            Seed.Video first = server.store().seed.videos.get(0);
            for (int i = 0; i < 9; i++) {
                Seed.Video video = new Seed.Video();
                video._id = "f" + i;
                video.vid = "fid" + i;
                video.uid = "u2";
                video.title = "Fun clip " + i;
                video.category = "Fun";
                video.url = first.url;
                video.thumbnail = first.thumbnail;
                video.videofrom = "user";
                // Each later clip gets a later time. The test expects "Fun clip 8" in row 0, so
                // the list is newest first.
                video.time = "2026-12-0" + (i + 1) + " 10:00:00";
                server.store().seed.videos.add(video);
            }
        }
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class).putExtra("position", 3)).setup().get();
        // Idles the main looper so posted fragment and layout work runs before the view tree is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Walks CommonNavigator's nested children down to the container that holds one title view
        // per tab. The cast chain depends on that library's view nesting.
        ViewGroup titles = (ViewGroup) ((ViewGroup) ((ViewGroup) ((CommonNavigator) activity.indicator.getChildAt(0))
                .getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertEquals(9, titles.getChildCount());
        assertEquals(3, activity.viewPager.getCurrentItem());
        RecyclerView music = page(activity, "Music").recyclerView;
        Screens.waitFor(() -> music.getAdapter().getItemCount() == 3);
        assertEquals("Pizza night", rowTitle(music, 0));

        // The first tab: a full page, the rest when the list's end is reached.
        titles.getChildAt(0).performClick();
        assertEquals(0, activity.viewPager.getCurrentItem());
        CategoryFragment fun = page(activity, "Fun");
        // Fun now has twelve videos, and the first load shows ten of them.
        Screens.waitFor(() -> fun.recyclerView.getAdapter().getItemCount() == 10);
        assertEquals("Fun clip 8", rowTitle(fun.recyclerView, 0));
        // Scrolling to the tenth row asks for the next page. The count of 13 is the twelve videos
        // plus one footer row at position 12, whose end marker must be visible.
        fun.recyclerView.scrollToPosition(9);
        Screens.waitFor(() -> fun.recyclerView.getAdapter().getItemCount() == 13);
        fun.recyclerView.scrollToPosition(12);
        Screens.waitFor(() -> fun.recyclerView.findViewHolderForAdapterPosition(12) != null);
        assertEquals(View.VISIBLE, fun.recyclerView.findViewHolderForAdapterPosition(12).itemView
                .findViewById(R.id.lists_load_more_end).getVisibility());

        // Pull to refresh starts again at page 1 and sees what the server has now.
        synchronized (server.store()) {
            // The last seeded video is "Fun clip 8", the newest one, so after the refresh row 0
            // should read "Renamed".
            server.store().seed.videos.get(server.store().seed.videos.size() - 1).title = "Renamed";
        }
        // Calls onRefresh directly instead of swiping. The count drops back to 10 because the
        // refresh reloads only page 1.
        fun.onRefresh();
        fun.recyclerView.scrollToPosition(0);
        Screens.waitFor(() -> fun.recyclerView.getAdapter().getItemCount() == 10
                && fun.recyclerView.findViewHolderForAdapterPosition(0) != null
                && "Renamed".equals(rowTitle(fun.recyclerView, 0)));

        // Fullscreen and back, then a tap on the picture opens the player.
        View local = fun.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_home_video_local);
        // Keeps the inline parent so the test can check that the view returns to that same parent
        // after leaving fullscreen.
        ViewGroup inline = (ViewGroup) local.getParent();
        // The first tap moves the player view into activity.playerLayout and shows it. The second
        // tap puts the view back and hides the layout.
        local.findViewById(R.id.item_home_video_full).performClick();
        assertSame(activity.playerLayout, local.getParent());
        assertEquals(View.VISIBLE, activity.playerLayout.getVisibility());
        local.findViewById(R.id.item_home_video_full).performClick();
        assertSame(inline, local.getParent());
        assertEquals(View.GONE, activity.playerLayout.getVisibility());

        local.findViewById(R.id.item_home_video_thumb).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.bramerix.mix.ui.playvideo.VideoDetailActivity", play.getComponent().getClassName());
        assertEquals("f8", play.getStringExtra("vid"));
    }

    @Test
    public void failedPageRetriesAndEmptyCategoryShowsEmpty() throws Exception {
        // The property points the API at an address where the requests fail, so both pages show
        // their error views.
        System.setProperty("api.base", "http://127.0.0.1:1");
        // No "position" extra is given here; both the Fun and Creative pages must already be in
        // the fragment manager for page() to find them.
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        CategoryFragment fun = page(activity, "Fun");
        CategoryFragment creative = page(activity, "Creative");
        Screens.waitFor(() -> fun.errorView.getVisibility() == View.VISIBLE && creative.errorView.getVisibility() == View.VISIBLE);

        // The retries only reach the stub server if the app reads this property again when it
        // builds each request.
        System.setProperty("api.base", server.baseUrl());
        synchronized (server.store()) {
            // Removes every Creative video, so that category's retry gets an empty list and shows
            // its empty view.
            server.store().seed.videos.removeIf(video -> "Creative".equals(video.category));
        }
        fun.btn_retry.performClick();
        Screens.waitFor(() -> fun.recyclerView.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, fun.errorView.getVisibility());
        creative.btn_retry.performClick();
        Screens.waitFor(() -> creative.emptyView.getVisibility() == View.VISIBLE);
    }
}
