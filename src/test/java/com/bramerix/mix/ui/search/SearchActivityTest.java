/*
 * Drives the search screen under Robolectric with StubServerRule applied and a user signed in by
 * signIn. The first test seeds history straight into SearchDBManager, then checks the listing,
 * deleting one entry, searching again from a history row with paged results, the "more" link to
 * SearchUserActivity, and clearing all history from the footer. The second test runs as a guest
 * and checks blank words, a word with no match, and a users-only match. Screens.waitFor is used
 * wherever the screen updates asynchronously.
 */
package com.bramerix.mix.ui.search;

import static android.os.Looper.getMainLooper;
import static com.bramerix.mix.Screens.texts;
import static com.bramerix.mix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.StubServerRule;
import com.bramerix.mix.data.db.SearchDBManager;
import com.bramerix.mix.model.search.SearchHistoryBean;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.ui.search.user.SearchUserActivity;
import com.bramerix.mix.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private Application app;

    /**
     * Writes uid "u2" and its token into the "user" and "token" preference files before each test,
     * so the activity loads u2's history; app is kept for the direct database calls.
     */
    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        new SPUtils(app, "user").putString("uid", "u2");
        new SPUtils(app, "token").putString("token", "tok-u2");
    }

    @After
    public void closeDb() {
        // Runs after every test, pass or fail, so the SearchDBManager instance from getInstance
        // does not carry into the next test.
        SearchDBManager.deleteInstance();
    }

    @Test
    public void storedSearchesThenUsersAndPagedVideos() throws Exception {
        store("u2", "kitten");
        store("u2", "bob");
        store("u2", "alice");
        // Stored under another uid, so it must not appear in u2's list.
        store("u3", "carol");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.activity_search_recyclerview);
        // History loads asynchronously, so the test waits for the three u2 rows before asserting
        // their order.
        waitFor(() -> texts(list, R.id.item_search_history_title).size() == 3);
        assertEquals(Arrays.asList("alice", "bob", "kitten"), texts(list, R.id.item_search_history_title));
        assertEquals("now", ((MultiItem) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getTime()); // as stored
        assertEquals(Arrays.asList("Clear search history"), texts(list, R.id.item_search_history_end));

        // x deletes one stored search
        row(list, "bob").findViewById(R.id.item_search_history_delete).performClick();
        // Both the visible row and the database entry must go, so each is waited for separately.
        waitFor(() -> texts(list, R.id.item_search_history_title).size() == 2);
        waitFor(() -> SearchDBManager.getInstance(app).querySearchHistoryBean("u2", "bob") == null);

        // a tap on a stored search searches again: the user strip, then videos paged by 10
        row(list, "alice").findViewById(R.id.item_search_history_title).performClick();
        final RecyclerView strip = activity.findViewById(R.id.head_following_recyclerview);
        waitFor(() -> texts(strip, R.id.item_search_head_name).equals(Arrays.asList("alice")));
        assertEquals("alice", ((EditText) activity.findViewById(R.id.activity_search_edittext)).getText().toString());
        assertTrue(texts(list, R.id.item_nearby_title).contains("Morning run"));
        // rows counts only the adapter's data list, so the header strip and the load-more row are
        // not in the 10.
        assertEquals(10, rows(list));
        // Scrolling to the last adapter position binds the load-more row, which in
        // BaseQuickAdapter switches to loading and posts onLoadMoreRequested; the data list then
        // grows from 10 to 12.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> rows(list) == 12);

        // "more" opens the user search with the words
        list.scrollToPosition(0);
        waitFor(() -> activity.findViewById(R.id.head_following_more) != null);
        activity.findViewById(R.id.head_following_more).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchUserActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("alice", more.getStringExtra("searchWords"));

        // the footer clears all of them (next visit)
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final RecyclerView list2 = again.findViewById(R.id.activity_search_recyclerview);
        waitFor(() -> texts(list2, R.id.item_search_history_title).equals(Arrays.asList("alice", "kitten")));
        list2.findViewById(R.id.item_search_history_end).performClick();
        waitFor(() -> texts(list2, R.id.item_search_history_title).isEmpty());
        assertEquals(Arrays.asList("No search history"), texts(list2, R.id.item_search_history_end));
        waitFor(() -> SearchDBManager.getInstance(app).querySearchHistoryList("u2").isEmpty());
    }

    @Test
    public void guestBlankNoMatchAndUsersOnlySearches() throws Exception {
        // With the user preferences cleared there is no uid, so the screen opens as a guest
        // showing only the "No search history" footer.
        new SPUtils(app, "user").clear();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.activity_search_recyclerview);
        waitFor(() -> texts(list, R.id.item_search_history_end).equals(Arrays.asList("No search history")));

        // blank words: nothing is searched, the history list stays
        EditText words = activity.findViewById(R.id.activity_search_edittext);
        words.setText("   ");
        activity.findViewById(R.id.activity_search_search).performClick();
        // Idling the main looper runs any posted work, so an unchanged footer afterwards shows
        // that no search started.
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("No search history"), texts(list, R.id.item_search_history_end));

        // no match: the empty view
        words.setText("zzz");
        activity.findViewById(R.id.activity_search_search).performClick();
        waitFor(() -> activity.findViewById(R.id.activity_search_emptyView).isShown());

        // users but no videos: the user strip and the note row
        words.setText("olivia");
        // Tapping the empty view runs the search again with the words now in the field.
        activity.findViewById(R.id.activity_search_emptyView).performClick();
        waitFor(() -> texts(list, R.id.item_search_head_name).equals(Arrays.asList("olivia")));
        waitFor(() -> texts(list, R.id.item_search_only_users).equals(Arrays.asList("No videos match, only users")));
    }

    private void store(String uid, String words) {
        SearchHistoryBean bean = new SearchHistoryBean();
        bean.setUid(uid);
        bean.setWords(words);
        // The fixed time is what the first test reads back from the first MultiItem.
        bean.setTime("now");
        SearchDBManager.getInstance(app).insertSearchHistoryBean(bean);
    }

    /** The rows of the list (the never-filling ad slot is gone again once the main looper ran). */
    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Looks only at the list's attached children, so the row must be laid out; fails the test with
     * the title when none matches.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (texts(child, R.id.item_search_history_title).contains(title)) {
                return child;
            }
        }
        throw new AssertionError("no row " + title);
    }
}
