/*
 * Checks that the profile edit screen opens the nickname and bio screens for a result, shows the
 * values they return, and saves them on the stub server, and that a refused save keeps the old
 * nickname and shows a toast. The edit helper plays both sides of the startActivityForResult
 * exchange by hand. It takes the intent the edit screen asked for, builds that child activity,
 * types and saves, then hands the child's result code and intent back to the edit screen.
 */
package com.bramerix.mix.ui.edit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.Screens;
import com.bramerix.mix.StubServerRule;
import com.bramerix.mix.ui.edit.bio.BioActivity;
import com.bramerix.mix.ui.edit.name.EditNicknameActivity;
import com.bramerix.mix.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Stores the uid and a "tok-" + uid token in preferences before building the activity, so the
     * screen starts signed in as that user. The refusal test passes "nobody", a uid the stub store
     * does not accept.
     */
    private EditActivity start(String uid) {
        Context app = RuntimeEnvironment.getApplication();
        new SPUtils(app, "user").putString("uid", uid);
        new SPUtils(app, "token").putString("token", "tok-" + uid);
        return Robolectric.buildActivity(EditActivity.class,
                EditActivity.getStartIntent(app, "alice", "Hi, I am alice", null)).setup().get();
    }

    /** Opens the row's screen as the edit screen asked, types, saves, and hands its result back. */
    private void edit(EditActivity activity, int row, Class<? extends Activity> screen, int field, int save, String text) {
        activity.findViewById(row).performClick();
        // Takes the queued for-result intent, so each tap on a row must start exactly one screen.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), asked.getComponent().getClassName());
        Activity child = Robolectric.buildActivity(screen, asked).setup().get();
        ((EditText) child.findViewById(field)).setText(text);
        child.findViewById(save).performClick();
        // Without receiveResult the edit screen's result callback never runs, so the label and the
        // server would keep the old value.
        shadowOf(activity).receiveResult(asked, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static void waitForText(TextView view, String text) throws Exception {
        Screens.waitFor(() -> text.equals(view.getText().toString()));
    }

    @Test
    public void newNicknameAndBioComeBackAndAreSavedOnTheServer() throws Exception {
        EditActivity activity = start("u1");
        // The padded " Alicia " comes back as "Alicia", trimmed by the nickname screen.
        edit(activity, R.id.activity_edit_name_rl, EditNicknameActivity.class,
                R.id.activity_edit_nickname_et, R.id.activity_edit_nickname_save, " Alicia ");
        waitForText((TextView) activity.findViewById(R.id.activity_edit_name), "Alicia");
        edit(activity, R.id.activity_edit_desc_rl, BioActivity.class,
                R.id.activity_edit_bio_et, R.id.activity_edit_bio_save, "I paint & ride");
        waitForText((TextView) activity.findViewById(R.id.activity_edit_desc), "I paint & ride");

        // Reads the saved profile under the store's lock, as the rule's store is shared with the
        // server.
        synchronized (server.store()) {
            assertEquals("Alicia", server.store().user("u1").name);
            assertEquals("I paint & ride", server.store().user("u1").describe);
        }
    }

    @Test
    public void refusedSaveKeepsTheOldNicknameAndSaysSo() throws Exception {
        EditActivity activity = start("nobody");
        edit(activity, R.id.activity_edit_name_rl, EditNicknameActivity.class,
                R.id.activity_edit_nickname_et, R.id.activity_edit_nickname_save, "Alicia");
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Save failed!", ShadowToast.getTextOfLatestToast());
        // The label still shows the name the screen started with.
        assertEquals("alice", ((TextView) activity.findViewById(R.id.activity_edit_name)).getText().toString());
    }
}
