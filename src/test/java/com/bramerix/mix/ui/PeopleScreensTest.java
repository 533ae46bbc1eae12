/*
 * Drives the follower list, a person's page, the top users screen, a topic and user search as
 * Robolectric activities against the stub server. It checks the views and also what the server's
 * store and the local points and search databases hold afterwards. Each test signs in by writing
 * uid, user type and token to shared preferences, starts a screen, then waits with Screens.waitFor
 * until the asynchronous pages arrive. The row helper lays a list out tall enough to bind every
 * row, including the load-more footer, and binding that footer is how these tests ask for the next
 * page. follows reads the server's store under its lock.
 */
package com.bramerix.mix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.bramerix.mix.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.StubServerRule;
import com.bramerix.mix.data.db.PointsDBManager;
import com.bramerix.mix.data.db.SearchDBManager;
import com.bramerix.mix.model.points.PointsBean;
import com.bramerix.mix.ui.follower.FollowerActivity;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.ui.person.PersonCenterActivity;
import com.bramerix.mix.ui.search.user.SearchUserActivity;
import com.bramerix.mix.ui.topic.TopicActivity;
import com.bramerix.mix.ui.topuser.TopUserActivity;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Followers, a person's page, top users, a topic and user search, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class PeopleScreensTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Writes the preferences the screens read for the current user; the tests pass "guest" as
     * userType to reach the login screen, and the token is built from the uid.
     */
    private void signIn(String uid, String userType) {
        new SPUtils(app, "user").putString("uid", uid);
        new SPUtils(app, "user").putString("userType", userType);
        new SPUtils(app, "token").putString("token", "tok-" + uid);
    }

    /**
     * Sets the screen class on the given intent, so extras put on it beforehand are kept, then
     * runs the activity through create, start and resume.
     */
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup().get();
    }

    /**
     * Locks the store, as StubServerRule.store() requires, while requests may be writing it.
     */
    private boolean follows(String uid, String fuid) {
        synchronized (server.store()) {
            return server.store().follows(uid, fuid);
        }
    }

    /** The row at this adapter position, after laying out the whole list (this binds the load-more row). */
    private static View row(RecyclerView list, int position) {
        // A 320 by 8000 exact size gives every row in these lists a bound holder; binding the last
        // position, the footer, starts the next page load.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 8000);
        // findViewHolderForAdapterPosition returns null for an unbound position, so this throws
        // unless the list has loaded that far.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts only the adapter's data items, so a list with ten items can still have a footer at
     * position 10.
     */
    private static int size(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Follow points are stored per user and per day; a missing row counts as zero.
     */
    private int followPoints(String uid) {
        PointsBean bean = PointsDBManager.getInstance(app).queryPointsBean(uid, TimeUtils.getToday());
        return bean == null ? 0 : bean.getCurrentFollowNum();
    }

    private static String started(Activity activity) {
        // Consumes the next started intent, so successive calls see successive launches.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void ownFollowersPagedFollowAndUnfollowWithCappedPoints() throws Exception {
        signIn("u1", "user");
        // Type 1 with no uid shows the signed-in user's followers, titled Followers.
        Activity activity = start(FollowerActivity.class, new Intent().putExtra("type", 1));
        final RecyclerView list = activity.findViewById(R.id.activity_follower_recyclerview);
        // Page 1 holds ten followers.
        waitFor(() -> size(list) == 10);
        assertEquals("Followers", text(activity, R.id.app_title));
        assertEquals("olivia", text(row(list, 0), R.id.item_follower_name));
        // Binding position 10, the footer after ten rows, loads page 2.
        row(list, 10);
        waitFor(() -> size(list) == 12); // page 2: carol, bob

        // Following from the first row adds u1 to u13 in the store, opens a dialog and sets
        // today's follow points to 1.
        row(list, 0).findViewById(R.id.item_follower_btn).performClick();
        waitFor(() -> follows("u1", "u13"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(1, followPoints("u1"));
        // Dismissed here so that the isShowing check at the end can only pass if no new dialog
        // opened.
        ShadowDialog.getLatestDialog().dismiss();
        // A second click on the same row unfollows.
        row(list, 0).findViewById(R.id.item_follower_btn).performClick();
        waitFor(() -> !follows("u1", "u13"));

        PointsBean points = PointsDBManager.getInstance(app).queryPointsBean("u1", TimeUtils.getToday());
        // Raising today's count to 15 makes the next follow still succeed while adding no point
        // and opening no dialog, as the checks below expect.
        points.setCurrentFollowNum(15);
        PointsDBManager.getInstance(app).updatePointsBean(points);
        row(list, 1).findViewById(R.id.item_follower_btn).performClick();
        waitFor(() -> follows("u1", "u12"));
        assertEquals(15, followPoints("u1"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void othersListsHaveNoFollowButtonsAndAFailedListShowsTheErrorView() throws Exception {
        signIn("u1", "user");
        // pageFrom 2 with another uid shows that user's list; type 2 is the list of whom they
        // follow, titled Following.
        Activity bobs = start(FollowerActivity.class, new Intent().putExtra("pageFrom", 2).putExtra("uid", "u2").putExtra("type", 2));
        final RecyclerView list = bobs.findViewById(R.id.activity_follower_recyclerview);
        waitFor(() -> size(list) == 2); // bob follows carol, alice
        assertEquals("Following", text(bobs, R.id.app_title));
        assertEquals("carol", text(row(list, 0), R.id.item_follower_name));
        // On another user's list the follow button is INVISIBLE, so it keeps its space in the row.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.item_follower_btn).getVisibility());

        // With an unknown uid and no type, the screen shows its error view instead of rows.
        Activity missing = start(FollowerActivity.class, new Intent().putExtra("pageFrom", 2).putExtra("uid", "nobody"));
        waitFor(() -> missing.findViewById(R.id.activity_follower_errorView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void personPageFollowsPagesOpensListsAndHandsBackTheState() throws Exception {
        signIn("u14", "user");
        // followStatus is passed in as the text the follow button starts with.
        Intent intent = new Intent(app, PersonCenterActivity.class).putExtra("uid", "u1").putExtra("followStatus", "Follow");
        ActivityController<PersonCenterActivity> screen = Robolectric.buildActivity(PersonCenterActivity.class, intent).setup();
        PersonCenterActivity activity = screen.get();
        final RecyclerView list = activity.findViewById(R.id.activity_person_center_recyclerview);
        waitFor(() -> size(list) == 11); // 10 videos and the card that asks to follow
        assertEquals("alice", text(activity, R.id.activity_person_center_name));
        assertEquals("Followers 12", text(activity, R.id.activity_person_center_followers));
        assertEquals("Follow", text(activity, R.id.activity_person_center_follow));
        // isShown requires the card and all its parents to be visible, not just bound.
        assertTrue(row(list, 11).findViewById(R.id.bottom_person_center_follow).isShown());

        // Following raises the count to 13, links u14 to u1, earns the first follow point and
        // shows the points dialog.
        activity.findViewById(R.id.activity_person_center_follow).performClick();
        waitFor(() -> "Followers 13".equals(text(activity, R.id.activity_person_center_followers)));
        assertTrue(follows("u14", "u1"));
        assertEquals("Following", text(activity, R.id.activity_person_center_follow));
        assertEquals(1, followPoints("u14"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> size(list) == 10); // the card is gone
        // The footer, now at position 10 with the card removed, loads page 2.
        row(list, 10);
        waitFor(() -> size(list) == 12); // page 2
        row(list, 12).findViewById(R.id.item_videos).performClick();
        // A video click hands its vid to the started screen.
        assertEquals("v1", shadowOf(activity).getNextStartedActivity().getStringExtra("vid"));
        screen.pause().resume(); // back from the player: page 1 again, not page 2 twice
        waitFor(() -> size(list) == 10);

        activity.findViewById(R.id.activity_person_center_followers).performClick();
        Intent followers = shadowOf(activity).getNextStartedActivity();
        assertEquals(FollowerActivity.class.getName(), followers.getComponent().getClassName());
        // The followers count opens FollowerActivity for u1 with pageFrom 2 and type 1, the extras
        // for another user's followers.
        assertEquals("u1 2 1", followers.getStringExtra("uid") + " " + followers.getIntExtra("pageFrom", 0) + " " + followers.getIntExtra("type", 0));

        // As a guest, the same follow button opens the login screen.
        signIn("u14", "guest");
        activity.findViewById(R.id.activity_person_center_follow).performClick();
        assertTrue(started(activity).endsWith("LoginActivity"));
        activity.onBackPressed();
        // Back finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void topUsersShowTheSelectedUsersVideosAndFollowFromTheTitleBar() throws Exception {
        signIn("u14", "user");
        TopUserActivity activity = start(TopUserActivity.class, new Intent());
        final RecyclerView users = activity.findViewById(R.id.activity_topuser_left_recyclerview);
        final RecyclerView videos = activity.findViewById(R.id.activity_topuser_right_recyclerview);
        waitFor(() -> size(videos) == 11); // alice's 10 most played videos and the card to her page
        assertEquals("alice", text(activity, R.id.app_title));
        row(videos, 0).findViewById(R.id.item_topuser_right_image).performClick();
        // Each video opens the player with its vid.
        assertEquals("v1", shadowOf(activity).getNextStartedActivity().getStringExtra("vid"));

        assertEquals("Follow", text(activity, R.id.title_follow));
        activity.findViewById(R.id.title_follow).performClick();
        waitFor(() -> "Following".equals(text(activity, R.id.title_follow)));
        assertTrue(follows("u14", "u1"));

        // A failed second page of users is asked for again from the footer.
        System.setProperty("api.base", "http://127.0.0.1:1");
        // Nothing is expected to listen on loopback port 1, so binding the footer now makes the
        // page-2 request fail.
        row(users, 10);
        // Delivers that failure before the base URL is restored.
        shadowOf(Looper.getMainLooper()).idle();
        System.setProperty("api.base", server.baseUrl());
        // A footer click asks for the page again; the second layout binds the rows that came back.
        row(users, 10).performClick();
        row(users, 10);
        // Fourteen users in all once page 2 is in.
        waitFor(() -> size(users) == 14);

        // Picking the second user swaps the right list to that user's three videos and the title
        // to the name.
        row(users, 1).findViewById(R.id.item_topuser_head).performClick();
        waitFor(() -> size(videos) == 3 && "carol".equals(text(activity, R.id.app_title)));
        // The card after the videos starts that user's page with the uid.
        row(videos, 2).findViewById(R.id.top_user_bottom).performClick();
        assertEquals("u3", shadowOf(activity).getNextStartedActivity().getStringExtra("uid"));

        signIn("u14", "guest");
        activity.findViewById(R.id.title_follow).performClick();
        // A guest's title-bar follow goes to the login screen as well.
        assertTrue(started(activity).endsWith("LoginActivity"));
    }

    @Test
    public void topicShowsItsVideosInTwoColumnsAndOpensThePlayer() throws Exception {
        // Title, description and picture come from the extras; photo points at a picture on the
        // stub server.
        TopicActivity activity = start(TopicActivity.class, new Intent().putExtra("title", "Summer").putExtra("tid", 1)
                .putExtra("desc", "Show your summer").putExtra("photo", server.baseUrl() + "/media/topic1.png"));
        final RecyclerView list = activity.findViewById(R.id.activity_topic_recyclerview);
        waitFor(() -> size(list) == 6);
        assertEquals("Summer", text(activity, R.id.app_title));
        assertEquals("Show your summer", text(activity, R.id.head_topic_desc));
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        // Span count divided by the span size of a video row gives videos per row: 2.
        assertEquals(2, grid.getSpanCount() / grid.getSpanSizeLookup().getSpanSize(1));
        row(list, 1).findViewById(R.id.item_type_left_image).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        // The item handed to the player carries the topic id as a string.
        assertEquals("1", ((MultiItem) play.getSerializableExtra("video_item")).getTopid());
    }

    @Test
    public void userSearchFindsFollowsAndKeepsTheSearchInHistory() throws Exception {
        signIn("u14", "user");
        // pageFrom 1 with searchWords runs that search as soon as the screen opens.
        SearchUserActivity activity = start(SearchUserActivity.class, new Intent().putExtra("pageFrom", 1).putExtra("searchWords", "a"));
        final RecyclerView list = activity.findViewById(R.id.activity_search_recyclerview);
        // Nine users match "a".
        waitFor(() -> size(list) == 9);
        assertEquals("alice", text(row(list, 0), R.id.item_follower_name));
        // Following from a result row works as on the follower list.
        row(list, 0).findViewById(R.id.item_follower_btn).performClick();
        waitFor(() -> follows("u14", "u1"));

        EditText edit = activity.findViewById(R.id.activity_search_edittext);
        for (int i = 0; i < 2; i++) { // the same words twice: the Search button with no view focused, then the keyboard's key
            // The spaces around bob are expected to be trimmed: one result, and history holds
            // "bob".
            edit.setText(" bob ");
            if (i == 0) {
                activity.findViewById(R.id.activity_search_search).performClick();
            } else {
                edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            }
            waitFor(() -> size(list) == 1);
        }
        assertEquals("bob", text(row(list, 0), R.id.item_follower_name));
        waitFor(() -> SearchDBManager.getInstance(app).querySearchHistoryList("u14").size() == 1); // one row per words
        assertEquals("bob", SearchDBManager.getInstance(app).querySearchHistoryList("u14").get(0).getWords());
    }
}
