/*
 * Robolectric tests for the signed-in user's list screens (likes, comments, collection, own videos
 * and top videos), each run against the stub server held by the rule. Each test calls signIn to
 * write the uid and token into shared preferences, builds the activity, and drains the main looper
 * with idle so the server's replies reach the adapter. Results are read from the
 * BaseQuickAdapter's data, and row text is read from bound view holders, so a row must be on
 * screen before rowText can read it. Failures are forced by pointing the api.base system property
 * at an address that does not answer, then pointing it back at the server.
 */
package com.bramerix.mix.ui.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.StubServerRule;
import com.bramerix.mix.ui.collection.CollectionActivity;
import com.bramerix.mix.ui.comments.CommentsActivity;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.ui.likes.LikesActivity;
import com.bramerix.mix.ui.person.PersonCenterActivity;
import com.bramerix.mix.ui.playvideo.VideoDetailActivity;
import com.bramerix.mix.ui.topvideo.TopVideoActivity;
import com.bramerix.mix.ui.video.VideosActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The signed-in user's lists, against the stub server's seed (u1 = alice, 12 videos). */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    /**
     * Starts the stub server for each test; its store is also the place the tests change seed data
     * and check what the screens wrote.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void likesPagedRefreshEmptyAndError() {
        signIn("u1");
        // setup() runs the activity through create, start and resume, so its first page request is
        // already sent when idle runs.
        LikesActivity activity = Robolectric.buildActivity(LikesActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.activity_likes_recycleview);
        // The first page holds ten rows, although u1 has twelve likes in the seed.
        assertEquals(10, rows(list));
        assertEquals("bob", rowText(list, 0, R.id.item_likes_name));
        assertEquals("2026-12-01 08:12:00", rowText(list, 0, R.id.item_likes_time));

        // Scrolling to the last item reaches the load-more row, which asks for page two.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        // The looper is drained twice before the count is checked, so the load-more request and
        // the reply that follows it are both handled.
        idle();
        // Page two brings only the two remaining likes, for 10 + 2 = 12.
        assertEquals(12, rows(list));

        // Pull to refresh starts again at page 1 and shows what the server has now.
        synchronized (server.store()) {
            server.store().setLike("u2", "video", "v12", false);
        }
        activity.onRefresh();
        // rowText reads only bound view holders, so the list goes back to the top before row 0 is
        // read.
        list.scrollToPosition(0);
        idle();
        // The refresh replaces the list with a new first page instead of adding to it, so the
        // count is back to ten.
        assertEquals(10, rows(list));
        // With bob's like of v12 removed, olivia's like is now the newest and comes first.
        assertEquals("olivia", rowText(list, 0, R.id.item_likes_name));

        // u14 has no likes in the seed, so the screen shows its empty view.
        signIn("u14");
        LikesActivity none = Robolectric.buildActivity(LikesActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, none.findViewById(R.id.activity_likes_emptyView).getVisibility());

        // The request for an unknown uid fails, and the screen shows its error view instead of the
        // list.
        signIn("nobody");
        LikesActivity failing = Robolectric.buildActivity(LikesActivity.class).setup().get();
        idle();
        View error = failing.findViewById(R.id.activity_likes_errorView);
        assertEquals(View.VISIBLE, error.getVisibility());
        // The user is switched before the tap so that the retry asks for u1's likes, which load.
        signIn("u1");
        error.performClick();
        idle();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(10, rows((RecyclerView) failing.findViewById(R.id.activity_likes_recycleview)));
    }

    @Test
    public void commentsAndRepliesPaged() {
        signIn("u1");
        CommentsActivity activity = Robolectric.buildActivity(CommentsActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.activity_comments_recycleview);
        assertEquals(10, rows(list));
        assertEquals("bob", rowText(list, 0, R.id.item_comments_name));
        assertEquals("Reply: Thanks alice", rowText(list, 0, R.id.item_comments_me_comment));
        assertEquals("Nice one #11", rowText(list, 1, R.id.item_comments_me_comment));

        // A failed next page leaves pull-to-refresh on; a tap on the footer asks for it again.
        System.setProperty("api.base", "http://127.0.0.1:1");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        assertEquals(10, rows(list));
        // Pull-to-refresh stays enabled after the failed page, so the user can still reload from
        // the top.
        assertTrue(activity.findViewById(R.id.activity_comments_swipe).isEnabled());
        System.setProperty("api.base", server.baseUrl());
        // Position 10 is the load-more footer after the ten data rows; tapping it after the
        // failure asks for page two again.
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        idle();
        assertEquals(12, rows(list));
        // Row 11 must be bound before it can be read, so the list scrolls to it first.
        list.scrollToPosition(11);
        idle();
        // The last row is the oldest comment, so comments are shown newest first.
        assertEquals("Nice one #1", rowText(list, 11, R.id.item_comments_me_comment));
    }

    @Test
    public void collectionTapOpensThePlayer() {
        signIn("u1");
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.activity_collection_recycler);
        // u1 has three collected videos, and each fits on screen, so rowText can read each one.
        assertEquals(3, rows(list));
        assertEquals("Parrot talks", rowText(list, 0, R.id.item_history_title));
        // The description joins the category tag and the duration with a slash.
        assertEquals("#Creative/00:30", rowText(list, 0, R.id.item_history_desc));

        // The click listener is on the inner item_history view, not on the row itself.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_history).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Parrot talks", ((MultiItem) play.getSerializableExtra("video_item")).getTitle());
        assertEquals("vid20", play.getStringExtra("vid"));
        // The player URL is the server's media path with the video id added as the v query
        // parameter.
        assertEquals(server.baseUrl() + "/media/video1.mp4?v=v20", play.getStringExtra("videoUrl"));
        assertEquals("user", play.getStringExtra("videoFrom"));
    }

    @Test
    public void myVideosDeleteFromThePopup() {
        signIn("u1");
        VideosActivity activity = Robolectric.buildActivity(VideosActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.activity_videos_recyclerview);
        assertEquals(10, rows(list));
        assertEquals("Movie trailer remix", rowText(list, 0, R.id.item_videos_title));

        // iv_more opens a popup window instead of a dialog, so the test finds it through the
        // application shadow.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_more).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.pop_del).performClick();
        idle();
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        // After the delete the row leaves the adapter without a reload; the next video moves up to
        // row 0.
        assertEquals(9, rows(list));
        assertEquals("Football skills", rowText(list, 0, R.id.item_videos_title));
        synchronized (server.store()) {
            // The deleted video was v12, which was the first row, and the server no longer has it.
            assertNull(server.store().video("v12"));
        }
    }

    @Test
    public void topVideosRankedOpenPlayerAndPerson() {
        signIn("u1");
        TopVideoActivity activity = Robolectric.buildActivity(TopVideoActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.activity_topvideo_recyclerview);
        assertEquals(10, rows(list));
        assertEquals("Short film", rowText(list, 0, R.id.item_nearby_title));
        // A play count in the thousands is shown with one decimal and a k suffix.
        assertEquals("5.3k", rowText(list, 0, R.id.item_nearby_playCount));
        assertEquals("Pizza night", rowText(list, 1, R.id.item_nearby_title));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The rank badge is shown on ranked rows, and row 0 has it.
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_nearby_rank).getVisibility());

        // A tap on the image opens the player, and a tap on the avatar opens the author's page;
        // both are checked on row 0.
        row.findViewById(R.id.item_nearby_image).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Short film", ((MultiItem) play.getSerializableExtra("video_item")).getTitle());
        assertEquals("v24", play.getStringExtra("vid"));
        row.findViewById(R.id.item_nearby_headImg).performClick();
        Intent person = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonCenterActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("u11", person.getStringExtra("uid"));
    }

    @Test
    public void topVideosFailedPageIsAskedForAgain() {
        signIn("u1");
        TopVideoActivity activity = Robolectric.buildActivity(TopVideoActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.activity_topvideo_recyclerview);
        System.setProperty("api.base", "http://127.0.0.1:1");
        // Position 10 is the load-more row that follows the first ten items.
        list.scrollToPosition(10);
        idle();
        assertEquals(10, rows(list));

        System.setProperty("api.base", server.baseUrl());
        // The retry goes through a tap on the footer row, which asks again for the page that
        // failed.
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        idle();
        // A full second page of ten arrives, for twenty rows.
        assertEquals(20, rows(list));
        list.scrollToPosition(10);
        idle();
        assertEquals("Kitten sleeps", rowText(list, 10, R.id.item_nearby_title));
    }

    // ---- helpers ----

    private static void signIn(String uid) {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the preferences hold the new uid before the next
        // activity reads them.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("uid", uid).commit();
        // Each token is "tok-" plus the uid.
        app.getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("token", "tok-" + uid).commit();
    }

    private static void idle() {
        // Runs every task queued on the main looper, including the callbacks that carry network
        // replies back to the UI.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's data rows (the load-more row not counted). */
    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    private static String rowText(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returns null when the row is not bound, for example when it is scrolled out of view.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
