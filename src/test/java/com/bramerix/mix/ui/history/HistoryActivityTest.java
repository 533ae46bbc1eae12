/*
 * Fills the local history database with four watched videos for two users, then opens the history
 * screen as u2. The test checks the newest-first order, that a tap plays the video, that one
 * checked row can be deleted in edit mode, and that select all then delete empties the list and
 * ends edit mode. Each delete must reach the database and touch only u2's rows. DBManager is used
 * through getInstance, and closeDb drops that shared instance after the test.
 */
package com.bramerix.mix.ui.history;

import static android.os.Looper.getMainLooper;
import static com.bramerix.mix.Screens.texts;
import static com.bramerix.mix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.data.db.DBManager;
import com.bramerix.mix.model.history.HistoryBean;
import com.bramerix.mix.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @After
    public void closeDb() {
        // Drops the shared DBManager instance so a later test does not reuse it.
        DBManager.deleteInstance();
    }

    @Test
    public void watchedNewestFirstEditSelectDeleteAndTapPlays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new SPUtils(app, "user").putString("uid", "u2");
        // The three u2 rows go in as v1, v3, v4. The expected order is the reverse of that, and
        // u3's entry never shows.
        watched(app, "u2", "v1", "Morning run");
        watched(app, "u3", "v2", "Cat on the sofa");
        watched(app, "u2", "v3", "Guitar riff");
        watched(app, "u2", "v4", "Street food tour");
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.activity_history_recycler);
        // Waits for the three rows to be bound before reading their titles.
        waitFor(() -> texts(list, R.id.item_history_title).size() == 3);
        assertEquals(Arrays.asList("Street food tour", "Guitar riff", "Morning run"), texts(list, R.id.item_history_title));

        // a tap opens the player on that video
        list.getChildAt(1).findViewById(R.id.item_history).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.bramerix.mix.ui.playvideo.VideoDetailActivity", play.getComponent().getClassName());
        assertEquals("v3", play.getStringExtra("vid"));

        // edit: check one, delete it
        activity.findViewById(R.id.title_edit_rl).performClick();
        waitFor(() -> list.getChildAt(0).findViewById(R.id.item_history_cb).isShown());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_history_footer).getVisibility());
        // In edit mode a row tap checks the row instead of opening the player, so "Guitar riff" is
        // the one deleted.
        list.getChildAt(1).findViewById(R.id.item_history).performClick();
        activity.findViewById(R.id.footer_delete_delete).performClick();
        waitFor(() -> texts(list, R.id.item_history_title).equals(Arrays.asList("Street food tour", "Morning run")));
        assertEquals(2, DBManager.getInstance(app).queryHistoryList("u2").size());

        // select all, delete: the list is empty, edit mode ends
        activity.findViewById(R.id.footer_delete_selectAll).performClick();
        // Idles so the select-all state is applied before delete is tapped.
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.footer_delete_delete).performClick();
        waitFor(() -> activity.findViewById(R.id.activity_history_emptyView).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.activity_history_footer).getVisibility());
        assertEquals(0, DBManager.getInstance(app).queryHistoryList("u2").size());
        // u3's single entry survives, so delete only removes the current user's rows.
        assertEquals(1, DBManager.getInstance(app).queryHistoryList("u3").size());
    }

    /**
     * Inserts one history row for the given user. Only the uid, the id and the title vary; the
     * url, category and like count are fixed.
     */
    private static void watched(Application app, String uid, String id, String title) {
        HistoryBean bean = new HistoryBean();
        bean.setUid(uid);
        bean.set_id(id);
        bean.setTitle(title);
        bean.setUrl("https://videos.example/" + id + ".mp4");
        bean.setCategory("Fun");
        bean.setLike("0");
        DBManager.getInstance(app).insertHistoryBean(bean);
    }
}
