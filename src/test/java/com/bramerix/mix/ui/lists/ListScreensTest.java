package com.bramerix.mix.ui.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.StubServerRule;
import com.bramerix.mix.ui.comments.CommentsActivity;
import com.bramerix.mix.ui.likes.LikesActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The signed-in user's lists, against the stub server's seed (u1 = alice, 12 videos). */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void likesPageRefreshEmptyAndError() throws Exception {
        signIn("u1");
        LikesActivity activity = Robolectric.buildActivity(LikesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.activity_likes_recycleview);
        awaitRows(list, 10);
        assertEquals("bob", rowText(list, 0, R.id.item_likes_name));
        assertEquals("2026-12-01 08:12:00", rowText(list, 0, R.id.item_likes_time));

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        awaitRows(list, 12);

        // Pull to refresh starts again at page 1 and sees what the server has now.
        synchronized (server.store()) {
            server.store().setLike("u2", "video", "v12", false);
        }
        activity.onRefresh();
        awaitRows(list, 10);
        list.scrollToPosition(0);
        await(() -> "olivia".equals(rowText(list, 0, R.id.item_likes_name)));

        signIn("u14");
        LikesActivity none = Robolectric.buildActivity(LikesActivity.class).setup().get();
        await(() -> none.findViewById(R.id.activity_likes_emptyView).getVisibility() == View.VISIBLE);

        signIn("nobody");
        LikesActivity failing = Robolectric.buildActivity(LikesActivity.class).setup().get();
        View error = failing.findViewById(R.id.activity_likes_errorView);
        await(() -> error.getVisibility() == View.VISIBLE);
        signIn("u1");
        error.performClick();
        RecyclerView retried = failing.findViewById(R.id.activity_likes_recycleview);
        awaitRows(retried, 10);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void commentsAndRepliesPaged() throws Exception {
        signIn("u1");
        CommentsActivity activity = Robolectric.buildActivity(CommentsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.activity_comments_recycleview);
        awaitRows(list, 10);
        assertEquals("bob", rowText(list, 0, R.id.item_comments_name));
        assertEquals("Reply: Thanks alice", rowText(list, 0, R.id.item_comments_me_comment));
        assertEquals("Nice one #11", rowText(list, 1, R.id.item_comments_me_comment));

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        awaitRows(list, 12);
        list.scrollToPosition(10);
        await(() -> "Nice one #2".equals(rowText(list, 10, R.id.item_comments_me_comment)));
    }

    // ---- helpers ----

    private static void signIn(String uid) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("uid", uid).commit();
        app.getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("token", "tok-" + uid).commit();
    }

    /** Runs the main looper until the condition holds (server answers arrive on other threads). */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met in time");
    }

    /** Waits until the list holds this many data rows (the load-more row not counted). */
    private static void awaitRows(final RecyclerView list, final int rows) throws Exception {
        await(() -> list.getAdapter() != null && ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size() == rows);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
