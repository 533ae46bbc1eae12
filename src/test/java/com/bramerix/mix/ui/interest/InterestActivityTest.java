/*
 * Tests the interest picker. It shows nine interests and accepts at most three picks. A confirm
 * sends the choice to the stub server, saves the uid and opens the home screen. A refused confirm
 * shows a toast and stays open, and in close mode a confirm only finishes the screen.
 * pickAndConfirm taps rows by child index, confirms, and waits until the screen finishes or a
 * toast appears.
 */
package com.bramerix.mix.ui.interest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.Screens;
import com.bramerix.mix.StubServerRule;
import com.bramerix.mix.ui.home.HomeActivity;
import com.bramerix.mix.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InterestActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Passes the uid to submit for and the "close" flag that decides whether home is opened
     * afterwards.
     */
    private InterestActivity start(String uid, boolean close) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), InterestActivity.class)
                .putExtra("uid", uid).putExtra("close", close);
        return Robolectric.buildActivity(InterestActivity.class, start).setup().get();
    }

    /** Taps the given items, then confirm, and waits for the server's answer. */
    private void pickAndConfirm(InterestActivity activity, int... items) throws Exception {
        // Clearing earlier toasts keeps an old one from ending the wait before the server answers.
        ShadowToast.reset();
        RecyclerView list = activity.findViewById(R.id.activity_interest_recyclerview);
        for (int i : items) {
            list.getChildAt(i).findViewById(R.id.item_interest_cb).performClick();
        }
        activity.findViewById(R.id.activity_interest_confirm).performClick();
        Screens.waitFor(() -> activity.isFinishing() || ShadowToast.getLatestToast() != null);
    }

    @Test
    public void showsNineAllowsThreeSendsChoiceAndOpensHome() throws Exception {
        InterestActivity activity = start("u2", false);
        RecyclerView list = activity.findViewById(R.id.activity_interest_recyclerview);
        assertEquals(9, list.getChildCount());
        assertEquals("#Creative", ((TextView) list.getChildAt(8).findViewById(R.id.item_interest_name)).getText().toString());

        // Row 8 is a fourth pick, so it is refused: its check mark stays hidden while row 7's
        // shows. The server gets only the first three names, stored without the "#" the labels
        // show.
        pickAndConfirm(activity, 0, 3, 7, 8);
        assertEquals(View.VISIBLE, list.getChildAt(7).findViewById(R.id.item_interest_img).getVisibility());
        assertEquals(View.GONE, list.getChildAt(8).findViewById(R.id.item_interest_img).getVisibility());
        synchronized (server.store()) {
            assertEquals(Arrays.asList("Fun", "Music", "Pet"), server.store().user("u2").interests);
        }
        assertEquals("u2", new SPUtils(activity, "user").getString("uid"));
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedChoiceShowsFailureAndCloseOnlyFinishes() throws Exception {
        // The store refuses "nobody", so the screen shows "confirm failed!", saves no uid and
        // stays open.
        InterestActivity refused = start("nobody", false);
        pickAndConfirm(refused, 1);
        assertEquals("confirm failed!", ShadowToast.getTextOfLatestToast());
        assertNull(new SPUtils(refused, "user").getString("uid"));
        assertFalse(refused.isFinishing());

        // With close set to true a successful confirm finishes the screen without starting home.
        InterestActivity closing = start("u3", true);
        pickAndConfirm(closing, 2);
        assertNull(shadowOf(closing).getNextStartedActivity());
        assertTrue(closing.isFinishing());
    }
}
