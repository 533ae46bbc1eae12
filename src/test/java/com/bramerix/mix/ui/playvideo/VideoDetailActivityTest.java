/*
 * Robolectric tests for the video detail screen against the stub server. The open helper builds a
 * MultiItem and launches the screen through OpenActivityUtils.openPlayActivity, as a list would,
 * then waits until the loading view is gone. The controller and activity fields hold that screen
 * for the other helpers. Each test signs in through shared preferences, acts through click or
 * popupClick, which drain the main looper, and then checks the screen, the server's Store and the
 * local points and history databases. The page helper measures and lays out a pager page's list at
 * a fixed width so its rows are bound before they are read.
 */
package com.bramerix.mix.ui.playvideo;

import static com.bramerix.mix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.StubServerRule;
import com.bramerix.mix.data.db.DBManager;
import com.bramerix.mix.data.db.PointsDBManager;
import com.bramerix.mix.download.DownLoadManager;
import com.bramerix.mix.model.points.PointsBean;
import com.bramerix.mix.service.DownLoadService;
import com.bramerix.mix.ui.home.RuleDialog;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.ui.login.LoginActivity;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.utils.OpenActivityUtils;
import com.bramerix.mix.utils.TimeUtils;
import com.bramerix.stubserver.Seed;
import com.bramerix.stubserver.Store;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.share.widget.ShareDialog;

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

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * The application context used for the preferences, the databases and the service and popup
     * shadows.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open; the test for the landscape change needs the controller to change the
     * configuration.
     */
    private ActivityController<VideoDetailActivity> controller;
    private VideoDetailActivity activity;

    @Test
    public void openShowsDetailsStartsPlayerWritesHistoryCountsVisit() throws Exception {
        signIn("u14", "user");
        final Store store = server.store();
        // The visit count is read before the screen opens, so the test can expect exactly one
        // more.
        final int visits = store.video("v1").visit;
        open("v1", "user");

        assertEquals("Morning run", text(R.id.tv_video_title));
        assertEquals("alice", text(R.id.tv_name));
        assertEquals("1", text(R.id.tv_like));
        // The category line joins the tags and the duration with " / ".
        assertEquals("#Fun##fun##clip# / 00:11", text(R.id.tv_cat));
        assertEquals("Follow", text(R.id.btn_follow));
        // The second tab shows the video's comment count in its title.
        assertEquals("comments (1)", ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).getText().toString());
        // Page 0 of the pager holds the related videos, and it has two for v1.
        assertEquals(2, data(0).size());
        assertEquals("Nice one #1", ((CommentItem) data(1).get(0)).getText());
        assertEquals(server.baseUrl() + "/media/video1.mp4?v=v1", activity.player.getUrl());
        assertTrue(activity.player.isPlaying());
        // The history row is keyed by the signed-in uid and the player URL, and it is written in
        // the background, so the test waits for it.
        waitFor(() -> DBManager.getInstance(app).queryHistoryBean("u14", activity.player.getUrl()) != null);
        waitFor(() -> { synchronized (store) { return store.video("v1").visit == visits + 1; } });

        // Opened with no source: the details give it.
        open("v1", null);
        assertEquals("Morning run", text(R.id.tv_video_title));
        assertTrue(activity.player.isPlaying());
    }

    @Test
    public void likeUnlikeCollectAndFollowChangeServerAndScreen() throws Exception {
        signIn("u14", "user");
        Store store = server.store();
        open("v1", "user");

        click(R.id.ll_like);
        waitFor(() -> text(R.id.tv_like).equals("2"));
        // The like is read back from the server's store, not only from the counter on screen.
        assertNotNull(store.like("u14", "video", "v1"));
        // Points are counted per uid per day; the first like of the day gives a like count of 1
        // and shows the RuleDialog.
        assertEquals(1, points().getCurrentLikeNum());
        assertTrue(ShadowDialog.getLatestDialog() instanceof RuleDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        click(R.id.ll_like);
        waitFor(() -> text(R.id.tv_like).equals("1"));
        assertNull(store.like("u14", "video", "v1"));

        // A tap on ll_comment collects the video for u14.
        click(R.id.ll_comment);
        waitFor(() -> store.collected("u14", "v1"));

        click(R.id.btn_follow);
        waitFor(() -> text(R.id.btn_follow).equals("Following"));
        assertTrue(store.follows("u14", "u1"));
        // Following the author also adds to today's follow points.
        assertEquals(1, points().getCurrentFollowNum());
    }

    @Test
    public void commentsIgnoreEmptyTextSignInGuestPageInReplyAndLike() throws Exception {
        final Store store = server.store();
        // Eleven comments are added to v2's one seed comment, giving 12, which is more than the
        // first page of ten can hold.
        synchronized (store) {
            for (int i = 0; i < 11; i++) {
                // The seconds run from 10 to 20, so the new comments sort after each other and
                // before the seed comment.
                store.addComment("u3", "v2", null, "more " + i).time = "2026-12-03 00:00:" + (10 + i);
            }
        }
        signIn("u14", "guest");
        open("v2", "user");
        assertEquals(10, data(1).size());

        // The load-more footer's view exists only once the list has bound it, so the test waits
        // before clicking.
        waitFor(() -> activity.findViewById(R.id.loading_text) != null);
        activity.findViewById(R.id.loading_text).performClick();
        waitFor(() -> data(1).size() == 12);
        // The oldest comment, the seed comment, is the twelfth and last row.
        assertEquals("Nice one #2", ((CommentItem) data(1).get(11)).getText());

        ShadowActivity shadow = shadowOf(activity);
        click(R.id.btn_send);
        // With empty text, send neither posts nor opens sign-in.
        assertNull(shadow.getNextStartedActivity());
        ((EditText) activity.findViewById(R.id.et_comment)).setText("hello");
        click(R.id.btn_send);
        // A guest who sends text is sent to sign-in for a result, with close set, and nothing is
        // posted yet.
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertTrue(login.intent.getBooleanExtra("close", false));
        assertEquals(12, store.commentCount("v2"));

        signIn("u14", "user");
        // A RESULT_OK from sign-in makes the screen send the comment it held.
        shadow.receiveResult(login.intent, Activity.RESULT_OK, null);
        waitFor(() -> store.commentCount("v2") == 13 && "hello".equals(((CommentItem) data(1).get(0)).getText()));
        // After the post the comments list is loaded again from page one, with the new comment
        // first.
        assertEquals(10, data(1).size());
        assertEquals(1, points().getCurrentCommentNum());

        final String hello = ((CommentItem) data(1).get(0)).get_id();
        row(0).findViewById(R.id.tv_reply).performClick();
        // The reply button sets the hint to the author's name, and the next send is posted as a
        // reply.
        assertEquals("to peggy:", ((EditText) activity.findViewById(R.id.et_comment)).getHint().toString());
        ((EditText) activity.findViewById(R.id.et_comment)).setText("thanks");
        click(R.id.btn_send);
        waitFor(() -> store.commentCount("v2") == 14);
        Seed.Comment reply = store.seed.comments.get(store.seed.comments.size() - 1);
        // The reply is stored with the replied-to comment's id as its cid, and it is the last
        // comment in the seed.
        assertEquals(hello, reply.cid);
        assertEquals("thanks", reply.text);

        // The list reloads after the reply, so row 1 is read only once it is bound again.
        waitFor(() -> data(1).size() == 10 && row(1) != null);
        final CommentItem liked = (CommentItem) data(1).get(1);
        row(1).findViewById(R.id.iv_like).performClick();
        // Liking a comment updates both the store and the like count of that same CommentItem
        // object.
        waitFor(() -> store.like("u14", "comment", liked.get_id()) != null && "1".equals(liked.getLike()));
    }

    @Test
    public void shareReachesStandInsAndFinishedFacebookShareCounts() throws Exception {
        signIn("u14", "user");
        final Store store = server.store();
        final int shared = store.video("v1").shared;
        open("v1", "user");

        click(R.id.ll_share);
        // The Twitter share fails in this environment and shows a "fail" toast.
        popupClick(R.id.ll_share_twitter);
        assertEquals("fail", ShadowToast.getTextOfLatestToast());

        click(R.id.ll_share);
        popupClick(R.id.ll_share_fb);
        ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        // The Facebook share is started for a result under ShareDialog's request code, and the
        // shared text is the video's share link.
        assertEquals(ShareDialog.REQUEST_CODE, share.requestCode);
        assertEquals("http://share.example/#/share/v1", share.intent.getStringExtra(Intent.EXTRA_TEXT));
        // Only a finished share (RESULT_OK) is counted on the server and in today's share points.
        shadowOf(activity).receiveResult(share.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> { synchronized (store) { return store.video("v1").shared == shared + 1; } });
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertEquals(1, points().getCurrentShareNum());
        assertTrue(ShadowDialog.getLatestDialog() instanceof RuleDialog);
    }

    @Test
    public void downloadStartsTheServiceOnceThenRefuses() throws Exception {
        signIn("u14", "user");
        // The storage permission is granted first, so the download does not stop to ask for it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open("v1", "user");

        click(R.id.ll_download);
        // The service gets the playable URL, a file name made from the title plus ".mp4", and the
        // video's id, source and thumbnail.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(server.baseUrl() + "/media/video1.mp4?v=v1", service.getStringExtra("downloadUrl"));
        assertEquals("Morning run.mp4", service.getStringExtra("fileName"));
        assertEquals("v1", service.getStringExtra("vid"));
        assertEquals("user", service.getStringExtra("videoFrom"));
        assertEquals(server.baseUrl() + "/media/thumb1.png", service.getStringExtra("imgUrl"));
        // The service is run by hand, because Robolectric records the start but does not create
        // the service.
        Robolectric.buildService(DownLoadService.class, service).create().startCommand(0, 1);
        // The wait ends when the manager has no unfinished downloads, meaning this download has
        // finished.
        waitFor(() -> DownLoadManager.getManager().getNotFinishDownloadList().isEmpty());

        click(R.id.ll_download);
        // A second tap for a downloaded video starts no service and shows a toast instead.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals("This video is already downloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportAndNotInterestedRelatedOpensPlayerFullscreenBack() throws Exception {
        signIn("u14", "user");
        Store store = server.store();
        open("v1", "user");

        click(R.id.ll_share);
        popupClick(R.id.ll_not_interest);
        // The not-interested entry files a report of type "annoy", and the report entry files one
        // of type "report".
        waitFor(() -> store.seed.reports.size() == 1);
        waitFor(() -> "Thanks for reporting!".equals(ShadowToast.getTextOfLatestToast()));
        click(R.id.ll_share);
        popupClick(R.id.ll_report);
        waitFor(() -> store.seed.reports.size() == 2);
        assertEquals("annoy", store.seed.reports.get(0).type);
        assertEquals("report", store.seed.reports.get(1).type);

        // A related video's row opens another detail screen with that video's id, the source
        // "user" and the item itself.
        page(0).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("v10", next.getStringExtra("vid"));
        assertEquals("user", next.getStringExtra("videoFrom"));
        assertEquals("v10", ((MultiItem) next.getSerializableExtra("video_item")).get_id());

        Configuration land = new Configuration(activity.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // In landscape, the first back press asks for portrait and keeps the screen; only the
        // second back press finishes it.
        controller.configurationChange(land);
        activity.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    // The rules and paths the jobs rest on.

    @Test
    public void hostedVideoUsesWebPlayerAndDownloadsTheListed640x360Stream() throws Exception {
        signIn("u14", "user");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A video from the "youtube" source plays in the web player view, and the built-in player
        // box is hidden.
        open("v25", "youtube");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.youtube_player_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.app_video_box).getVisibility());

        click(R.id.ll_download);
        // The service for a hosted video starts only after a wait, so the test waits until it has
        // been started.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent service = shadowOf(app).getNextStartedService();
        // The download URL comes from a stream the server lists for v25, with its itag and
        // signature parameters.
        assertEquals(server.baseUrl() + "/media/video1.mp4?itag=18&signature=sigv25", service.getStringExtra("downloadUrl"));
        assertEquals("Harbour walk.mp4", service.getStringExtra("fileName"));
        assertEquals("youtube", service.getStringExtra("videoFrom"));
    }

    @Test
    public void dailyCapStopsLikePointsButNotTheLike() throws Exception {
        signIn("u14", "user");
        // A points row for today with 15 likes is stored before the screen opens.
        PointsBean full = new PointsBean();
        full.setUid("u14");
        full.setTime(TimeUtils.getToday());
        full.setCurrentLikeNum(15);
        PointsDBManager.getInstance(app).insertPointsBean(full);
        open("v1", "user");

        click(R.id.ll_like);
        waitFor(() -> text(R.id.tv_like).equals("2"));
        // At 15 like points the like still goes through, but no dialog appears and the count stays
        // at 15.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(15, points().getCurrentLikeNum());
    }

    @Test
    public void failedFirstLoadShowsErrorWhoseRetryLoads() throws Exception {
        signIn("u14", "user");
        // v30 is not in the seed, so open gives it no URL and the details request fails.
        open("v30", "user");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_error).getVisibility());

        synchronized (server.store()) {
            // Renaming v2 to v30 makes the same request succeed when retried, which is why v2's
            // title appears.
            server.store().video("v2")._id = "v30";
        }
        click(R.id.ll_error);
        waitFor(() -> text(R.id.tv_video_title).equals("Cat on the sofa"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_error).getVisibility());
    }

    private void signIn(String uid, String type) {
        new SPUtils(app, "user").putString("uid", uid);
        new SPUtils(app, "user").putString("userType", type);
        new SPUtils(app, "token").putString("token", "tok-" + uid);
    }

    /** Opens the video as a list screen does, and waits for its details. */
    private void open(String id, String from) throws Exception {
        MultiItem item = new MultiItem(1, 4);
        item.set_id(id);
        Seed.Video video = server.store().video(id);
        // The seed's relative "media/" path is turned into a full URL on the stub server; an
        // unknown id gives a null URL.
        item.setUrl(video == null ? null : video.url.replace("media/", server.baseUrl() + "/media/"));
        item.setVideofrom(from);
        // A plain activity stands for the calling list, only so that the intent openPlayActivity
        // starts can be captured.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        OpenActivityUtils.openPlayActivity(list, Collections.singletonList(item), 0);
        controller = Robolectric.buildActivity(VideoDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        activity = controller.get();
        // The details are loaded once the loading view is gone; every test reads the screen only
        // after this wait.
        waitFor(() -> activity.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
    }

    private void click(int id) throws Exception {
        activity.findViewById(id).performClick();
        // The looper is drained so the click's work and any replies already queued are handled
        // before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void popupClick(int id) {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each popup entry closes the popup when it is clicked.
        assertFalse(popup.isShowing());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private PointsBean points() {
        // Reads today's points row for u14, the only uid these tests earn points as.
        return PointsDBManager.getInstance(app).queryPointsBean("u14", TimeUtils.getToday());
    }

    /** The list on pager page 0 (related) or 1 (comments). */
    private RecyclerView page(int index) {
        ViewGroup pager = activity.findViewById(R.id.vp_view);
        RecyclerView list = pager.getChildAt(index).findViewById(R.id.recyclerview);
        // The width is exact and the height unbounded, so the layout binds every row and
        // findViewHolderForAdapterPosition can find any row.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 320, list.getMeasuredHeight());
        return list;
    }

    private List<?> data(int index) {
        return ((BaseQuickAdapter<?, ?>) page(index).getAdapter()).getData();
    }

    private View row(int position) {
        RecyclerView.ViewHolder holder = page(1).findViewHolderForAdapterPosition(position);
        // Returns null when the comment row is not bound.
        return holder == null ? null : holder.itemView;
    }
}
