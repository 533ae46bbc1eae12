/*
 * Tests the home screen's four pages and its five-slot tab bar against the stub server and the
 * local points database. The tests cover the daily sign-in reward and the holiday preferences, the
 * guest path, each tab's content and its reload on return, nearby fullscreen, and the camera popup
 * with an upload reward capped at five a day. They also cover opening from a notification and
 * which screen each entry starts. Before each test the Rx io scheduler is swapped for a
 * trampoline, so requests finish on the calling thread. Because of that, an idle main looper after
 * setup is enough for server data to be shown. After each test the Rx plugins and the points
 * database instance are reset.
 */
package com.bramerix.mix.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.StubServerRule;
import com.bramerix.mix.data.db.PointsDBManager;
import com.bramerix.mix.model.points.PointsBean;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.utils.TimeUtils;
import com.bramerix.stubserver.Store;

import java.util.Arrays;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * With trampoline as the io scheduler, network work runs inline on the calling thread instead
     * of on a background pool. That is why these tests idle the looper rather than poll.
     */
    @Before
    public void requestsOnTheCallingThread() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /**
     * Without this reset the scheduler override and the points database instance would carry over
     * into later tests.
     */
    @After
    public void reset() {
        RxJavaPlugins.reset();
        PointsDBManager.deleteInstance();
    }

    /**
     * Writes the uid, a "user" userType and a "tok-" + uid token into preferences. Tests that skip
     * this run as a guest.
     */
    private static void signIn(String uid) {
        new SPUtils(RuntimeEnvironment.getApplication(), "user").putString("uid", uid);
        new SPUtils(RuntimeEnvironment.getApplication(), "user").putString("userType", "user");
        new SPUtils(RuntimeEnvironment.getApplication(), "token").putString("token", "tok-" + uid);
    }

    /**
     * Builds and sets up the activity, then idles the main looper so posted work, dialogs
     * included, has run.
     */
    private static HomeActivity start(Intent intent) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads u1's points record for the store's current day, under the store's lock.
     */
    private int score() {
        synchronized (server.store()) {
            return server.store().points("u1", Store.today()).score;
        }
    }

    @Test
    public void firstStartOfDaySignsInOnceAndStoresTheHoliday() {
        signIn("u1");
        HomeActivity home = start(null);
        // The five children are four page tabs plus the middle "Camera" view. Tab child 3 opens
        // page 2 and child 4 opens page 3, so children after the middle map to their index minus
        // one.
        assertEquals(5, home.mTabbar.getChildCount());
        assertEquals("Camera", ((TextView) home.mTabbar.getMiddleView()).getText().toString());
        // The first start of the day adds 3 points on the server, shows "+3" in a dialog, and
        // marks sign_in in the local points record.
        assertEquals(3, score());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("+3", ((TextView) dialog.findViewById(R.id.dialog_rule_top)).getText().toString());
        assertTrue(PointsDBManager.getInstance(home).queryPointsBean("u1", TimeUtils.getToday()).getSign_in());
        SPUtils holiday = new SPUtils(home, "holiday");
        assertTrue(holiday.getBoolean("isHoliday"));
        // The cap picture's address is the server's base URL plus a media path, so it follows the
        // stub server's address.
        assertEquals(server.baseUrl() + "/media/holiday_cap.png", holiday.getString("capUrl"));

        // A second start on the same day leaves the score at 3 and still counts only one shown
        // dialog, so the sign-in reward is given once a day.
        home.finish();
        shadowOf(Looper.getMainLooper()).idle();
        start(null);
        assertEquals(3, score());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void guestSkipsSignInAndHolidayEndClearsItsPictures() {
        // A stale capUrl is stored and the server's holiday flag is turned off. The start must
        // remove the URL and store isHoliday as false.
        new SPUtils(RuntimeEnvironment.getApplication(), "holiday").putString("capUrl", "old");
        synchronized (server.store()) {
            server.store().seed.holiday.flag = false;
        }
        HomeActivity home = start(null);
        // With no signIn call there is no uid, so no sign-in dialog shows and the Me page offers
        // its sign-in entry.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, home.findViewById(R.id.me_sign_in).getVisibility());
        assertNull(new SPUtils(home, "holiday").getString("capUrl"));
        assertFalse(new SPUtils(home, "holiday").getBoolean("isHoliday"));
    }

    @Test
    public void tabsShowTheirContentAndBackTwiceExits() {
        signIn("u1");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        HomeActivity home = controller.get();
        // The count minus one leaves out a footer row, leaving the ten nearby videos.
        assertEquals(10, ((RecyclerView) home.findViewById(R.id.fragment_nearby_list)).getAdapter().getItemCount() - 1);
        home.mTabbar.getChildAt(1).performClick();
        assertEquals(1, home.viewPager.getCurrentItem());
        assertEquals("Summer", text(home, R.id.item_discover_topic_title));
        home.mTabbar.getChildAt(3).performClick();
        assertEquals(2, home.viewPager.getCurrentItem());
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.head_following_recyclerview)).getAdapter().getItemCount());
        // Follows and an unfollow made on other screens show on coming back: the strip and the feed.
        synchronized (server.store()) {
            server.store().toggleFollow("u1", "u5");
            server.store().toggleFollow("u1", "u6");
        }
        // The full pause-to-resume cycle is what makes the screen reload. Afterwards the strip has
        // 5 entries and the follow feed 7 videos plus a footer.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, ((RecyclerView) home.findViewById(R.id.head_following_recyclerview)).getAdapter().getItemCount());
        assertEquals(7, ((RecyclerView) home.findViewById(R.id.fragment_follow_list)).getAdapter().getItemCount() - 1);
        synchronized (server.store()) {
            // A second toggle of u5 is an unfollow, and the strip drops back to 4.
            server.store().toggleFollow("u1", "u5");
        }
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.head_following_recyclerview)).getAdapter().getItemCount());
        home.mTabbar.getChildAt(4).performClick();
        assertEquals(3, home.viewPager.getCurrentItem());
        assertEquals("alice", text(home, R.id.me_name));

        // The first back press only shows the exit toast. The second one finishes the activity.
        home.onBackPressed();
        assertEquals(home.getString(R.string.home_exit_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void nearbyVideoGoesFullscreenAndBack() {
        // No sign-in is needed for this test; the nearby list fills for a guest too.
        HomeActivity home = start(null);
        ViewGroup row = (ViewGroup) ((RecyclerView) home.findViewById(R.id.fragment_nearby_list)).getChildAt(0);
        View local = row.findViewById(R.id.item_home_video_local);
        // Fullscreen moves the player view into home.playerLayout and hides the tab bar. The
        // second tap puts the view back into the row's video layout and shows the tab bar again.
        local.findViewById(R.id.item_home_video_full).performClick();
        assertSame(home.playerLayout, local.getParent());
        assertEquals(View.VISIBLE, home.playerLayout.getVisibility());
        assertEquals(View.GONE, home.mTabbar.getVisibility());

        local.findViewById(R.id.item_home_video_full).performClick();
        assertSame(row.findViewById(R.id.item_home_video_layout), local.getParent());
        assertEquals(View.GONE, home.playerLayout.getVisibility());
        assertEquals(View.VISIBLE, home.mTabbar.getVisibility());
    }

    @Test
    public void cameraPopupAndUploadRewardCappedAtFive() {
        signIn("u1");
        HomeActivity home = start(null);
        // The camera tap opens a popup and dims the window to alpha 0.8. Picking the choose entry
        // closes the popup and restores alpha 1.
        home.mTabbar.getMiddleView().performClick();
        assertEquals(0.8f, home.getWindow().getAttributes().alpha, 0.001f);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_home_choose).performClick();
        assertEquals(1f, home.getWindow().getAttributes().alpha, 0.001f);

        // The pick is started for result with UPLOAD_REQUEST_CODE. Handing back RESULT_OK with an
        // empty intent counts as one upload.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(HomeActivity.UPLOAD_REQUEST_CODE, pick.requestCode);
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
        assertEquals(home.getString(R.string.upload_success), ShadowToast.getTextOfLatestToast());
        // One upload gives a "+15" dialog and an upload count of 1 in today's local record.
        assertEquals("+15", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rule_top)).getText().toString());
        PointsBean bean = PointsDBManager.getInstance(home).queryPointsBean("u1", TimeUtils.getToday());
        assertEquals(1, bean.getCurrentUploadNum());

        // Moves today's count to the cap of 5. A further upload must leave the count at 5 and show
        // no new dialog.
        bean.setCurrentUploadNum(5);
        PointsDBManager.getInstance(home).updatePointsBean(bean);
        int dialogs = ShadowDialog.getShownDialogs().size();
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
        assertEquals(5, PointsDBManager.getInstance(home).queryPointsBean("u1", TimeUtils.getToday()).getCurrentUploadNum());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void notificationOpensMeTabAndSetsItsFlag() {
        signIn("u1");
        // The extra key is spelled "noti_catogery" as the screen reads it. A "comment" value opens
        // page 3 and sets notify_comment, which shows the new-comments marker.
        HomeActivity home = start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("noti_catogery", "comment"));
        assertEquals(3, home.viewPager.getCurrentItem());
        assertTrue(new SPUtils(home, "fcm_token").getBoolean("notify_comment"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.me_comments_new).getVisibility());
    }

    /**
     * Taps the view, takes the next started intent, and returns its simple class name, a space,
     * and the named extra. A missing extra or a missing bundle prints "null", and int or boolean
     * extras print as "1" or "true".
     */
    private static String started(HomeActivity home, View tapped, String extra) {
        tapped.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        String name = intent.getComponent().getClassName();
        // getNextStartedActivity consumes the intent, so each tap in the list below must start
        // exactly one screen, or later entries shift.
        return name.substring(name.lastIndexOf('.') + 1) + " " + (intent.getExtras() == null ? null : intent.getExtras().get(extra));
    }

    /**
     * Returns the view with the given id inside the first laid-out row of the given list.
     */
    private static View row(HomeActivity home, int list, int id) {
        return ((RecyclerView) home.findViewById(list)).getChildAt(0).findViewById(id);
    }

    @Test
    public void tabEntriesStartTheirScreens() {
        signIn("u1");
        HomeActivity home = start(null);
        // The expected entries match the taps below in order. The ids are those of the first item
        // in each seeded list.
        assertEquals(Arrays.asList("VideoDetailActivity v24", "PersonCenterActivity u11", "SearchActivity null",
                "TopVideoActivity null", "TopUserActivity null", "TopicActivity 1", "PersonCenterActivity u4",
                "FollowerActivity 2", "VideoDetailActivity v17", "VideosActivity null", "CollectionActivity null", "HistoryActivity null", "CacheActivity null",
                "FollowerActivity 1", "FollowerActivity 2", "InterestActivity true"), Arrays.asList(
                started(home, row(home, R.id.fragment_nearby_list, R.id.item_home_video_thumb), "vid"),
                started(home, row(home, R.id.fragment_nearby_list, R.id.item_home_video_head), "uid"),
                started(home, home.findViewById(R.id.discover_search), "uid"),
                started(home, home.findViewById(R.id.discover_top_videos), "uid"),
                started(home, home.findViewById(R.id.discover_top_users), "uid"),
                started(home, ((ViewGroup) home.findViewById(R.id.discover_topics)).getChildAt(0), "tid"),
                started(home, row(home, R.id.head_following_recyclerview, R.id.item_follow_head), "uid"),
                started(home, home.findViewById(R.id.head_following_more), "type"),
                started(home, row(home, R.id.fragment_follow_list, R.id.item_home_video_title), "vid"),
                started(home, home.findViewById(R.id.me_my_videos), "uid"),
                started(home, home.findViewById(R.id.me_collection), "uid"),
                started(home, home.findViewById(R.id.me_history), "uid"),
                started(home, home.findViewById(R.id.me_downloads), "uid"),
                started(home, home.findViewById(R.id.me_followers), "type"),
                started(home, home.findViewById(R.id.me_following), "type"),
                started(home, home.findViewById(R.id.me_interests), "close")));
    }
}
